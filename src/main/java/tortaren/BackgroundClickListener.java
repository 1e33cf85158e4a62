/*
 * Handles a tap on one background item in the picker. It runs only for items with a background
 * path. It first records the tapped background and its view holder on the adapter as shared
 * selection state. Then it either starts the storage-permission flow and stops, or clears the
 * item's "new" marker and asks the adapter to apply the background. An analytics event is sent on
 * each path, tagged "check_permission" or "set_background".
 */
package tortaren;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;

import themes.analytics.ThemeTracker;

import com.ikeyboard.theme.neon.heart.love.R;
import com.bralerix.tortaren.model.Background;
import com.bralerix.ui.BaseActivity;

import uikit.PermissionUtils;

import viewholder.BackgroundViewHolder;

/**
 * Captures one item's data and holder at bind time, so each row gets its own listener.
 */
public final class BackgroundClickListener implements View.OnClickListener {
    public final Background bg;
    public final BackgroundViewHolder holder;
    public final BackgroundAdapter host;

    public BackgroundClickListener(BackgroundAdapter adapter, Background background, BackgroundViewHolder viewHolder) {
        this.host = adapter;
        this.bg = background;
        this.holder = viewHolder;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void onClick(View view) {
        // TextUtils.isEmpty treats null and "" alike, so items without a background path do
        // nothing on tap.
        if (!TextUtils.isEmpty(this.bg.background)) {
            // The selection is stored on the adapter before the permission check, so it stays
            // recorded while a permission request or rationale dialog is pending.
            this.host.selectedBackground = this.bg;
            this.host.selectedHolder = this.holder;
            BaseActivity context = (BaseActivity) view.getContext();
            // The permission is demanded only when PermissionUtils says a runtime grant applies
            // and it is not yet held. PermissionRationaleListener repeats the same request with
            // the same code 3 after the dialog.
            if (PermissionUtils.requiresRuntimePermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") && !PermissionUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                if (this.host.fragment.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    context.showRationaleDialog(context.getString(R.string.permission_rationale_write_external_storage_content,
                            context.getString(R.string.app_name)), new PermissionRationaleListener(this.host));
                } else {
                    this.host.fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
                }
                ThemeTracker.trackImageCrop((Application) view.getContext().getApplicationContext(), this.host.selectedBackground, "check_permission");
                // Returning here means the background is not applied on this tap, even if the
                // permission is granted later.
                return;
            }
            if (!(this.host.selectedBackground == null || this.host.selectedHolder == null)) {
                // Mark the background as seen and hide its marker on the item.
                Context context2 = view.getContext();
                Background background = this.host.selectedBackground;
                // Writes false under the background's id in private preferences. apply() saves
                // asynchronously, and the marker view is hidden at once without waiting for the
                // write.
                SharedPreferences.Editor editor = context2.getSharedPreferences("548464864", Context.MODE_PRIVATE).edit();
                editor.putBoolean(String.valueOf(background.id), false);
                editor.apply();
                this.host.selectedHolder.newFlagView.setVisibility(View.GONE);
            }
            ThemeTracker.trackImageCrop((Application) view.getContext().getApplicationContext(), this.host.selectedBackground, "set_background");
            // The event is sent before the adapter applies the background.
            this.host.applyBackground(view);
        }
    }
}
