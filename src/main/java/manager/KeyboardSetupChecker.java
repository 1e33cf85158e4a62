package manager;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/** Whether this app's keyboard still has to be enabled or chosen. */
public final class KeyboardSetupChecker {

    /** True unless this keyboard is enabled and is the default input method. */
    public static boolean needsSetup(Context context) {
        String id = enabledId(context);
        return id == null || !id.equals(Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD));
    }

    /** This keyboard's id once it is enabled, else null. */
    public static String enabledId(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            if (info.getPackageName().equals(context.getPackageName())) {
                return info.getId();
            }
        }
        return null;
    }
}
