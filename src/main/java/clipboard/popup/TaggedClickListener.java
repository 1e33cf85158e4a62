/*
 * Like ActionClickListener, this is one listener class whose integer kind selects how the stored
 * target is cast and what a click does. Kind 0 handles ClipboardFloatView's first-run tip. Kind 1
 * closes a dialog and kind 2 opens app settings. Any other kind starts theme activation from the
 * try-out screen.
 */
package clipboard.popup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.plugin.manager.App;
import com.bralerix.ui.settings.AppSettingsActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import analytics.EventTracker;

import common.Checks;

import runtime.AppRuntime;

import dialog.ClosableDialog;

import entry.SettingsEntryFragment;

import launcher.ViewUtils;

import manager.KeyboardSetupChecker;

import stats.StatsReporter;

/**
 * A general-purpose click listener that carries a single [target] object as context.
 */
public final class TaggedClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public TaggedClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: { // ClipboardFloatView
                ClipboardFloatView self = (ClipboardFloatView) target;
                self.tipView.setVisibility(View.GONE);
                // Hiding the first tip hands over to the switch tip, so the two are not shown at
                // the same time. Posting defers the switch tip until after this click has been
                // handled.
                if (self.switchTipPending) {
                    self.rootView.post(new SwitchTipRunnable(self, 7));
                }
                return;
            }
            case 1: { // ClosableDialog
                ClosableDialog self = (ClosableDialog) target;
                self.dismiss();
                return;
            }
            case 2: { // SettingsEntryFragment
                SettingsEntryFragment self = (SettingsEntryFragment) target;
                // requireActivity throws if the fragment is no longer attached to an activity when
                // the click arrives.
                AppSettingsActivity.Companion.start(self.requireActivity());
                return;
            }
            default: { // TryoutKeyboardActivity
                TryoutKeyboardActivity self = (TryoutKeyboardActivity) target;
                // When the keyboard still needs setup, the setup screen is launched through the
                // activity's launcher with the theme details in extra_bundle, and the theme is not
                // applied here. The stats event below is sent in both cases.
                if (KeyboardSetupChecker.needsSetup(self)) {
                    Bundle bundle = Checks.createSetupBundle(self.source, self.getThemeName(), self.themeId);
                    Intent intent = new Intent(self, SetupKeyboardActivity.class);
                    intent.putExtra("extra_bundle", bundle);
                    ViewUtils.launch(self.setupLauncher, intent);
                } else {
                    self.applyTheme();
                }
                Context context = App.getContext();
                EventTracker.EventParams build = Checks.createEventParams(context);
                build.put("name", self.getThemeName());
                build.put("key", self.getThemeKey());
                // n is the activity's event number turned into a string, since these event
                // parameters are written as strings.
                build.put("n", String.valueOf(Checks.getEventNumber(self)));
                build.put("source", self.source);
                StatsReporter.report(AppRuntime.getInstance().getContext(), "theme_apply_page", "activate_click", build);
                return;
            }
        }
    }
}
