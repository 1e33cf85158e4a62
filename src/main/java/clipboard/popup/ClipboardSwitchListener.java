/*
 * Reacts to the clipboard switch in ClipboardFloatView. Turning the switch on re-enables and
 * brightens the clear icon. Then, if the panel has a manager, the listener flips the enable
 * guide's visibility and stores the new state under pref_clip_switch.
 */
package clipboard.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.bralerix.plugin.manager.App;

import java.util.Objects;

import utils.PreferenceStore;

public final class ClipboardSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final ClipboardFloatView owner;

    public ClipboardSwitchListener(ClipboardFloatView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final ClipboardFloatView self = owner;
        Objects.requireNonNull(self);
        Bundle params = new Bundle();
        params.putString("pkgName", App.getContext().getPackageName());
        params.putString("themeVersion", "20180126");
        params.putString("state", isChecked ? "on" : "off");
        if (isChecked) {
            self.clearIcon.setEnabled(true);
            self.clearIcon.setAlpha(1f);
        }

        // With no manager, which is the case before createView has run, neither the guide nor the
        // stored preference changes.
        if (null == self.clipboardManager) return;
        if (null != self.guideView && self.guideView.getVisibility() == View.VISIBLE) {
            self.guideView.setVisibility(View.GONE);
        } else {
            // showEnableGuide also disables and dims the clear icon, undoing the brightening above
            // when this path runs.
            self.showEnableGuide();
        }

        PreferenceStore.putBoolean("pref_clip_switch", isChecked);
    }
}
