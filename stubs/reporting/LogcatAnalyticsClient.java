/*
 * Stand-in for the analytics backend, which is not part of this project: it writes each event and
 * its params to Logcat.
 */
package reporting;

import android.os.Bundle;
import android.util.Log;

public final class LogcatAnalyticsClient implements AnalyticsClient {

    @Override
    public void report(String logCategory, String logCategoryType, String logEventType, Bundle params) {
        StringBuilder line = new StringBuilder(logCategory).append('/').append(logCategoryType)
                .append('/').append(logEventType);
        for (String key : params.keySet()) {
            line.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i("Analytics", line.toString());
    }
}
