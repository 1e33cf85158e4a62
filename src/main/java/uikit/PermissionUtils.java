package uikit;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/** Run-time permission checks. */
public final class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the platform grants permission at run time: from API 23, and WRITE_EXTERNAL_STORAGE
     * only up to API 29; later versions grant it to no app, so it is not asked for there.
     */
    public static boolean requiresRuntimePermission(Context context, String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT <= 29;
        }
        return Build.VERSION.SDK_INT >= 23;
    }
}
