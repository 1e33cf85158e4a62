/*
 * Defines the per-ad callback set keyed only by the ad's oid. It also provides a helper that
 * null-checks both arguments of a load-error report before that report is forwarded.
 */
package ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.Checks;

public interface AdListener {

    void onAdLoadError(@NonNull String oid, @NonNull String errorMsg);

    void onRewardEarned(@NonNull String oid);

    void onAdClosed(@NonNull String oid);

    void onAdLoadStarted(@NonNull String oid);

    void onAdLoaded(@NonNull String oid);

    void onAdShowed(@NonNull String oid);

    void onAdFailedToShow(@NonNull String oid, @Nullable String errorMsg);

    final class AdListenerChecks {

        /**
         * Throws through Checks when either argument is null.
         */
        public static void validate(@NonNull String oid, @NonNull String errorMsg) {
            Checks.checkNotNull(oid, "oid");
            Checks.checkNotNull(errorMsg, "errorMsg");
        }
    }
}
