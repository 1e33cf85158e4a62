/*
 * Forwards user-experience events to EventReporter under a fixed category and operation type. It
 * drops them while FeatureFlags disables this logging.
 */
package prediction;

import analytics.EventTracker;

import com.bralerix.event.app.EventReporter;

import keyboard.FeatureFlags;

public class ExperienceLogger {

    public final void logEvent(String eventType, EventTracker.EventParams params) {
        if (FeatureFlags.isExperienceLoggingEnabled()) {
            EventReporter.reportEvent("ue_base_user_experience", eventType, "ue_op_type_normal", params);
        }
    }

}
