/*
 * Checks event reporting under Robolectric through what reaches the log and the common parameters.
 * One test sends two identical image-crop reports and reads the "Analytics" log tag for the url,
 * the action and the shared keyboard fields, including the one-shot first-click flag. The other
 * pins the default time zone and checks how zone offsets and the current time are written.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.bralerix.plugin.manager.App;
import com.bralerix.tortaren.model.Background;

import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import themes.analytics.ThemeTracker;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @Test
    public void themeTrackerReportReachesTheBackendWithCommonParams() {
        // Set first because the flag is static and may already have been spent by another test in
        // the same process.
        ThemeTracker.firstTimeClick = true;
        Background background = new Background("file:///android_asset/a.webp", null, 0);
        ThemeTracker.trackImageCrop((Application) App.getContext(), background, "set_background");
        ThemeTracker.trackImageCrop((Application) App.getContext(), background, "set_background");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Analytics");
        assertEquals(2, logs.size());
        String first = logs.get(0).msg;
        assertTrue(first, first.startsWith("ImageCrop/activity/item "));
        assertTrue(first, first.contains("url=file:///android_asset/a.webp"));
        assertTrue(first, first.contains("action=set_background"));
        assertTrue(first, first.contains("first_time_click=true"));
        // No keyboard language is set here, so the value prints as null.
        assertTrue(first, first.contains("kb_lang=null"));
        assertTrue(first, first.contains("kb_time_zone="));
        assertTrue(first, first.contains("kb_current_time="));
        // the one-shot flag is spent by the first report
        assertTrue(logs.get(1).msg, logs.get(1).msg.contains("first_time_click=false"));
    }

    @Test
    public void commonParamsTruncateZoneHoursAndTimeToSeconds() {
        // The default time zone is global JVM state, so it is saved and restored in finally to
        // leave other tests unaffected.
        TimeZone saved = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-03:30"));
            Bundle bundle = new Bundle();
            // Whole-second bounds taken before and after the call bracket the written time, since
            // the clock moves during the test.
            long before = System.currentTimeMillis() / 1000L;
            EventTracker.instance.addCommonParams(bundle);
            // GMT-03:30 gives -3, not -4: the half hour is dropped and the hours are cut toward
            // zero rather than floored.
            assertEquals("-3", bundle.getString("kb_time_zone"));
            long seconds = Long.parseLong(bundle.getString("kb_current_time"));
            assertTrue(seconds >= before && seconds <= System.currentTimeMillis() / 1000L);

            TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
            EventTracker.instance.addCommonParams(bundle);
            // GMT+05:30 gives 5, so the half hour is dropped on the positive side too.
            assertEquals("5", bundle.getString("kb_time_zone"));
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
