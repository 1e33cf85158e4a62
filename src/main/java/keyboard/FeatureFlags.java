package keyboard;

import android.content.res.Resources;

import source.UiSource;
import utils.PreferenceStore;

/** Keyboard-wide switches and sizes. */
public final class FeatureFlags {
    /** The UI that last opened settings or the size dialog, for attributing what follows. */
    public static UiSource lastSource;

    /** The user-experience logging switch, stored under "experience_logging"; off by default. */
    public static boolean isExperienceLoggingEnabled() {
        return PreferenceStore.getBoolean("experience_logging", false);
    }

    public static void logSource(UiSource source) {
        lastSource = source;
    }

    public static int screenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
