/*
 * Routes clicks from several unrelated screens through one listener class. The constructor stores
 * a target object and an integer kind, and onClick casts the target to the type that the kind
 * selects and runs that screen's action. In this package, ClipboardFloatView.updateCount attaches
 * kind 0 to the clear icon. That kind opens a clear-all confirmation popup over the keyboard and
 * stores it in the view's popupWindow field, where later clicks and dismissPopup share it. The
 * other kinds open a language search bar, forward to a callback, close a dialog or activity, or
 * collapse an app bar.
 */
package clipboard.popup;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.neon.heart.love.R;
import com.bralerix.data.model.ApplySucceedItem;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.result.WallpaperResultActivity;

import java.util.Objects;

import runtime.AppRuntime;

import databinding.FragmentKeyboardHomeBinding;

import exit.ExitDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import zalnovex.HomeFragment;

import keyboard.FeatureFlags;

import listeners.IndexedClickListener;

import common.Checks;

import stats.StatsReporter;

import utils.InputUtils;

/**
 * A general-purpose click listener that carries a single [target] object as context.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Values 0 to 5 pick a branch; any other value is treated as a Function1<Boolean, Unit> target, so
     * target must match kind or the cast throws.
     */
    public final int kind;
    /**
     * Held as Object so that one class can serve every kind. Its type is not checked until onClick
     * casts it.
     */
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: { // ClipboardFloatView
                ClipboardFloatView self = (ClipboardFloatView) target;
                // A popup is built only when none exists or the stored one is no longer showing,
                // so repeated taps while it is open do not stack popups. The click event below is
                // reported in either case, and also when there is no keyboard view to anchor to.
                if (null == self.popupWindow || !self.popupWindow.isShowing()) {
                    final View rootView = FeatureFlags.getKeyboardView();
                    if (null != rootView) {
                        View popupView = View.inflate(AppRuntime.getInstance().getContext(), R.layout.view_popup_permission_request, null);
                        TextView content = popupView.findViewById(R.id.content);
                        TextView yesBtn = popupView.findViewById(R.id.positive_button);
                        TextView noBtn = popupView.findViewById(R.id.negative_button);
                        TextView titleTv = popupView.findViewById(R.id.title);

                        yesBtn.setTextColor(LatinIME.instance.getResources().getColor(R.color.accent_color));
                        noBtn.setTextColor(LatinIME.instance.getResources().getColor(R.color.accent_color));
                        yesBtn.setAllCaps(false);
                        noBtn.setAllCaps(false);
                        titleTv.setText(R.string.clear_all);
                        content.setText(R.string.confirm_clear_clipboard);
                        yesBtn.setText(R.string.dialog_yes);
                        noBtn.setText(R.string.dialog_cancel);
                        // The confirm and cancel buttons get listeners bound to the same
                        // ClipboardFloatView, which gives them a way to reach its popupWindow.
                        yesBtn.setOnClickListener(new IndexedClickListener(self, 1));
                        noBtn.setOnClickListener(new DismissPopupClickListener(self, 1));
                        // The popup is full width and exactly the keyboard view's height, so the
                        // confirmation covers the keyboard area. INPUT_METHOD_NOT_NEEDED marks the
                        // popup as not needing to interact with the input method.
                        self.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, rootView.getHeight());
                        self.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                        // The keyboard view's window coordinates are used with NO_GRAVITY, so the
                        // popup's top-left corner lands on the keyboard view's top-left corner.
                        int[] loc = new int[2];
                        rootView.getLocationInWindow(loc);
                        self.popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, loc[0], loc[1]);
                    }
                }
                com.bralerix.event.app.EventReporter.reportEvent("copy_paste_tip", "delete_all", "click", null, null);
                return;
            }
            case 1: { // LanguageChooserActivity
                LanguageChooserActivity self = (LanguageChooserActivity) target;
                Objects.requireNonNull(self);
                // The clicked view and the title are hidden so the search bar takes their place,
                // and the search icon switches to a close image.
                v.setVisibility(View.GONE);
                self.titleView.setVisibility(View.GONE);
                self.searchIcon.setImageResource(R.drawable.ic_language_search_close);
                self.searchBar.setVisibility(View.VISIBLE);
                InputUtils.showSoftInput(self, self.searchInput);
                com.bralerix.event.app.EventReporter.reportEvent("language", "search_click", "click", null);
                return;
            }
            case 2: { // ApplySucceedItem
                ApplySucceedItem item = (ApplySucceedItem) target;
                // The item's own callback decides what the click does.
                item.getOnClick().invoke();
                return;
            }
            case 3: { // ExitDialog
                ExitDialog self = (ExitDialog) target;
                // dismissAllowingStateLoss lets the dialog close even after the host has saved its
                // state, where a plain dismiss would throw.
                self.dismissAllowingStateLoss();
                StatsReporter.report(self.getContext(), "exit_pop", "no_click", Checks.createEventParams(self.requireContext()));
                return;
            }
            case 4: { // HomeFragment
                HomeFragment self = (HomeFragment) target;
                // The bar is collapsed, with animation, only when scrollOffset differs from the
                // total scroll range. When they are equal, nothing is called.
                if (self.scrollOffset != ((FragmentKeyboardHomeBinding) self.binding).appActionBar.getTotalScrollRange()) {
                    ((FragmentKeyboardHomeBinding) self.binding).appActionBar.setExpanded(false, true);
                }
                return;
            }
            case 5: { // WallpaperResultActivity
                WallpaperResultActivity self = (WallpaperResultActivity) target;
                self.reportAction("icon");
                self.finish();
                return;
            }
            default: { // Function1<Boolean, Unit>
                // This cast checks only the Function1 interface, so a Function1 with other
                // parameter types fails later, at invoke. This branch always passes false.
                Function1<Boolean, Unit> self = (Function1<Boolean, Unit>) target;
                self.invoke(Boolean.FALSE);
                return;
            }
        }
    }
}
