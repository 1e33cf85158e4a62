package common;

import android.content.Context;
import android.os.Bundle;

import analytics.EventTracker;
import utils.PreferenceStore;

/** Small app helpers for events, the setup screen and sizes. */
public final class Checks {

    /** Event params carrying the app's package name. */
    public static EventTracker.EventParams createEventParams(Context context) {
        return new EventTracker.EventParams().put("pkgName", context.getPackageName());
    }

    /** The "extra_bundle" of the setup screen: where it was opened from and for which theme. */
    public static Bundle createSetupBundle(String source, String themeName, String themeId) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("theme_name", themeName);
        bundle.putString("theme_id", themeId);
        return bundle;
    }

    /** Counts the calls across launches: 1 the first time, then 2, 3 and on. */
    public static int getEventNumber(Context context) {
        int n = PreferenceStore.getInt("event_number", 0) + 1;
        PreferenceStore.prefs().edit().putInt("event_number", n).apply();
        return n;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
