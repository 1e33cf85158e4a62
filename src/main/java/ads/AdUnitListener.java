/*
 * Declares callbacks that carry the AdUnit alongside the oid, and supplies static default bodies
 * that implementations are expected to invoke, as the @CallSuper mark on every method asks. Each
 * default null-checks its arguments through Checks, then writes one line to the Android log under
 * Config.logTag when Config.logEnabled is set. Log levels follow severity: debug for load start,
 * load, show and close, warning for load and show failures, info for rewards.
 */
package ads;

import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adinfo.AdInfo;
import adunit.AdUnit;
import util.Checks;
import util.Config;

public interface AdUnitListener {

    @CallSuper
    void onAdClosed(@NonNull String oid, @NonNull AdUnit adUnit);

    @CallSuper
    void onAdFailedToShow(@NonNull String oid, @NonNull AdUnit adUnit);

    @CallSuper
    void onAdLoaded(@NonNull AdInfo adInfo);

    @CallSuper
    void onAdLoadStarted(@NonNull String oid, @NonNull AdUnit adUnit);

    @CallSuper
    void onAdShowed(@NonNull String oid, @NonNull AdUnit adUnit);

    @CallSuper
    void onAdLoadError(@NonNull String oid, @NonNull AdUnit adUnit, @NonNull String errorMsg);

    @CallSuper
    void onRewardEarned(@NonNull String oid, @NonNull AdUnit adUnit, @NonNull String string);

    /**
     * Static counterparts of the interface methods; an implementation calls the matching one, so
     * the checks and logging live in one place.
     */
    final class AdUnitListenerDefaults {

        @CallSuper
        public static void onAdClosed(@NonNull String oid, @NonNull AdUnit adUnit) {
            Checks.checkNotNull(oid, "oid");
            Checks.checkNotNull(adUnit, "adUnit");

            if (Config.logEnabled) {
                Log.d(Config.logTag, oid + " onAdClosed " + adUnit);
            }
        }

        @CallSuper
        public static void onAdFailedToShow(@NonNull String oid, @NonNull AdUnit adUnit, @Nullable String errorMsg) {
            Checks.checkNotNull(oid, "oid");
            Checks.checkNotNull(adUnit, "adUnit");

            if (Config.logEnabled) {
                Log.w(Config.logTag, oid + " onAdFailedToShow " + adUnit + " " + errorMsg);
            }
        }

        @CallSuper
        public static void onAdLoadError(@NonNull String oid, @NonNull AdUnit adUnit, @NonNull String errorMsg) {
            Checks.checkNotNull(oid, "oid");
            Checks.checkNotNull(adUnit, "adUnit");
            Checks.checkNotNull(errorMsg, "errorMsg");

            if (Config.logEnabled) {
                Log.w(Config.logTag, oid + " onAdLoadError " + adUnit + " " + errorMsg);
            }
        }

        @CallSuper
        public static void onAdLoadStarted(@NonNull String oid, @NonNull AdUnit adUnit) {
            Checks.checkNotNull(oid, "oid");
            Checks.checkNotNull(adUnit, "adUnit");

            if (Config.logEnabled) {
                Log.d(Config.logTag, oid + " onAdLoadStarted " + adUnit);
            }
        }

        @CallSuper
        public static void onAdLoaded(@NonNull AdInfo adInfo) {
            // Unlike the other defaults this one does no null check; a null adInfo fails with a
            // NullPointerException only when logging is on and its fields are read.
            if (Config.logEnabled) {
                Log.d(Config.logTag, adInfo.oid + " onAdLoaded " + adInfo.adUnit);
            }
        }

        @CallSuper
        public static void onAdShowed(@NonNull String oid, @NonNull AdUnit adUnit) {
            Checks.checkNotNull(oid, "oid");
            Checks.checkNotNull(adUnit, "adUnit");

            if (Config.logEnabled) {
                Log.d(Config.logTag, oid + " onAdShowed " + adUnit);
            }
        }

        @CallSuper
        public static void onRewardEarned(@NonNull String oid, @NonNull AdUnit adUnit) {
            Checks.checkNotNull(oid, "oid");
            Checks.checkNotNull(adUnit, "adUnit");

            if (Config.logEnabled) {
                Log.i(Config.logTag, oid + " onRewardEarned " + adUnit);
            }
        }
    }
}
