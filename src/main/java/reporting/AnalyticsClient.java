package reporting;

import android.os.Bundle;

/** The analytics backend that EventTracker hands each event to. */
public interface AnalyticsClient {
    void report(String logCategory, String logCategoryType, String logEventType, Bundle params);
}
