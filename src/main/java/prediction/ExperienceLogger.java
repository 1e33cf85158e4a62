package prediction;

import com.bralerix.event.app.AppEventTracker;

import flags.FeatureFlags;

public class ExperienceLogger {

    public final void logEvent(String eventType, AppEventTracker.Extra params) {
        // Nothing is sent while the feature flag is off. The category and operation type are fixed
        // strings.
        if (FeatureFlags.isExperienceLoggingEnabled()) {
            android.support.v4.media.d_2.c("ue_base_user_experience", eventType, "ue_op_type_normal", params);
        }
    }

}
