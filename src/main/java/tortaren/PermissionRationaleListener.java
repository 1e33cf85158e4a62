package tortaren;

import androidx.annotation.NonNull;

/** Requests the storage permission once the rationale dialog is confirmed. */
public final class PermissionRationaleListener implements h.g_2.d_2 {
    /**
     * Adapter whose fragment issues the permission request.
     */
    public final BackgroundAdapter host;

    public PermissionRationaleListener(BackgroundAdapter adapter) {
        this.host = adapter;
    }

    @Override
    public final void d(@NonNull h.g_2 dialog, @NonNull h.b which) {
        // Same permission and request code 3 as the direct request in BackgroundClickListener. The
        // pressed button is not checked.
        this.host.fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
    }
}
