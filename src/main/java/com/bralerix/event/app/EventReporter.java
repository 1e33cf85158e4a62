package com.bralerix.event.app;

import analytics.EventTracker;

/** Reports app events through EventTracker. */
public final class EventReporter {

    public static void reportEvent(String category, String type, String event, EventTracker.EventParams params) {
        EventTracker.instance.logEvent(category, type, event, params == null ? new EventTracker.EventParams() : params);
    }

    /** One extra entry, or none when key is null. */
    public static void reportEvent(String category, String type, String event, String key, String value) {
        EventTracker.EventParams params = new EventTracker.EventParams();
        if (key != null) {
            params.put(key, value);
        }
        reportEvent(category, type, event, params);
    }
}
