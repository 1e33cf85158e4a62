package stats;

import android.content.Context;

import analytics.EventTracker;

/** Reports a page event (category and event name) through EventTracker. */
public final class StatsReporter {

    public static void report(Context context, String category, String event, EventTracker.EventParams params) {
        EventTracker.instance.logEvent(category, null, event, params);
    }
}
