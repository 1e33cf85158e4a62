/*
 * Builds parameter maps for theme screens and hands each one to EventReporter under a fixed event
 * name. The image-crop report also reads and updates two static fields that every call shares.
 */
package themes.analytics;

import android.app.Application;
import android.content.Context;

import analytics.EventTracker;

import com.bralerix.event.app.EventReporter;
import com.bralerix.tortaren.model.Background;
import com.bralerix.tortaren.model.ButtonItem;

public final class ThemeTracker {

    /**
     * Sent as a string with each image-crop event and then cleared, so after it is set true only
     * the next image-crop report carries "true".
     */
    public static boolean firstTimeClick;
    public static String backgroundUrl;

    public static void trackImageCrop(Application app, Background background, String action) {
        // Keeps the latest cropped background's URL in shared static state and overwrites any
        // earlier value.
        ThemeTracker.backgroundUrl = background.background;
        EventTracker.EventParams extraInfo = new EventTracker.EventParams();
        extraInfo.put("url", background.background);
        extraInfo.put("action", action);
        // The flag is captured here before it is cleared below, so this report still sees the
        // value it had when the call began.
        extraInfo.put("first_time_click", String.valueOf(firstTimeClick));
        if (firstTimeClick) {
            firstTimeClick = false;
        }
        EventReporter.reportEvent("ImageCrop", "activity", "item", extraInfo);
    }

    public static void trackCustomizedPage(Application app, String action) {
        EventReporter.reportEvent("customized", action, "page", new EventTracker.EventParams());
    }

    public static void trackButtonClick(Context context, ButtonItem buttonItem, String actionType, String page) {
        EventTracker.EventParams params = new EventTracker.EventParams();
        params.put("button_id", buttonItem.getId());
        params.put("action", actionType);
        params.put("type", page);
        EventReporter.reportEvent("custom_button", "button_click", "click", params);
    }
}
