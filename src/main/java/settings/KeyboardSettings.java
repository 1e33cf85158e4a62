package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

/** The keyboard's settings service, registered under ServiceKeys.SERVICE_SETTING. */
public final class KeyboardSettings {
    public final SharedPreferences prefs;
    /** Values derived from the auto-correction level; -1 means they are to be read again. */
    public int suggestionLevel = -1;
    public float correctionThreshold = -1.0F;
    /** 1 vibrates on key presses, 0 does not; kept under "vibrate_on". */
    public int vibrateMode;

    public KeyboardSettings(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        vibrateMode = prefs.getBoolean("vibrate_on", false) ? 1 : 0;
    }

    /** The stored auto-correction level, or defaultValue. */
    public static String getStringPref(SharedPreferences prefs, String defaultValue) {
        return prefs.getString("auto_correction_threshold", defaultValue);
    }

    public boolean isVibrateEnabled() {
        return vibrateMode != 0;
    }

    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
