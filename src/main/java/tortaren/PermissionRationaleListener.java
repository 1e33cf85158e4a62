/*
 * Connects the rationale dialog's confirm button to the permission request. Confirming asks the
 * adapter's fragment for WRITE_EXTERNAL_STORAGE with request code 3, the same code
 * BackgroundClickListener uses when no rationale is needed.
 */
package tortaren;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/** Requests the storage permission once the rationale dialog is confirmed. */
public final class PermissionRationaleListener implements MaterialDialog.SingleButtonCallback {
    public final BackgroundAdapter host;

    public PermissionRationaleListener(BackgroundAdapter adapter) {
        this.host = adapter;
    }

    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        this.host.fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
    }
}
