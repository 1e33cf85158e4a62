/*
 * Reports analytics events. logEvent adds shared parameters to the caller's EventParams bundle,
 * then hands the category, category type, event type and bundle to the AnalyticsClient.
 * EventParams is a chainable wrapper over an Android Bundle. addCommonParams stamps each bundle
 * with a language field, the time-zone offset in hours and the current time in seconds.
 */
package analytics;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import reporting.AnalyticsClient;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class EventTracker {

    public volatile static EventTracker instance;

    public EventSender eventSender;

    public final static class EventParams {

        public Bundle bundle = new Bundle();

        @NonNull
        @Override
        public String toString() {
            return new StringBuilder("Extra{bundle=").append(this.bundle)
                    .append('}').toString();
        }

        @NonNull
        public EventParams put(@NonNull String key, @NonNull String value) {
            this.bundle.putString(key, value);

            return this;
        }

    }

    public EventTracker(AnalyticsClient analyticsClient, EventSender sender ) {
        this.analyticsClient = analyticsClient;
        this.eventSender = sender;
    }

    public final void logEvent(@NonNull String logCategory, String logCategoryType,
                               @NonNull String logEventType,
                               @NonNull EventParams extra) {
        boolean hasSource = extra.bundle.containsKey("source");
        String source = "";
        if (!hasSource && !TextUtils.isEmpty(source)) {
            extra.put("source", source);
        }

        if (extra.bundle == null){
            new Bundle();
        }
        // Changes the caller's bundle in place, so reusing one EventParams across events
        // overwrites its kb_ entries each time.
        addCommonParams(extra.bundle);
        analyticsClient.report(logCategory, logCategoryType, logEventType, extra.bundle);
    }

    public interface EventSender {

    }

    public final void addCommonParams(Bundle bundle) {
        String lang = "null";
        bundle.putString("kb_lang", lang);

        TimeZone tz = TimeZone.getDefault();
        // getRawOffset excludes daylight saving, and the conversion truncates, so a +5:30 zone
        // (19800000 ms) is stored as 5.
        long timeOffset = tz.getRawOffset();
        long hours = TimeUnit.HOURS.convert(timeOffset, TimeUnit.MILLISECONDS);
        bundle.putString("kb_time_zone", String.valueOf(hours));

        long currentTime= System.currentTimeMillis();
        // Epoch milliseconds divided by 1000 give whole seconds, e.g. 1700000000123 becomes
        // 1700000000.
        bundle.putString("kb_current_time", String.valueOf(currentTime/1000L));
    }

    public AnalyticsClient analyticsClient;
}
