/*
 * Implements every AdListener callback as a null check on its arguments followed by one Android
 * log line, gated by Config.logEnabled and tagged with Config.logTag. It holds no state and
 * forwards nothing, so the single INSTANCE can be shared by any number of callers.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.Checks;
import util.Config;

public final class LoggingAdListener implements AdListener {

    public static final LoggingAdListener INSTANCE = new LoggingAdListener();

    @Override
    public void onAdLoadError(@NonNull String oid, @NonNull String errorMsg) {
        Checks.checkNotNull(oid, "oid");
        Checks.checkNotNull(errorMsg, "errorMsg");

        if (Config.logEnabled) {
            Log.w(Config.logTag, oid + " onAdLoadError " + errorMsg);
        }
    }

    @Override
    public void onRewardEarned(@NonNull String oid) {
        Checks.checkNotNull(oid, "oid");

        if (Config.logEnabled) {
            Log.i(Config.logTag, oid + " onRewardEarned");
        }
    }

    @Override
    public void onAdClosed(@NonNull String oid) {
        Checks.checkNotNull(oid, "oid");

        if (Config.logEnabled) {
            Log.d(Config.logTag, oid + " onAdClosed");
        }
    }

    @Override
    public void onAdLoadStarted(@NonNull String oid) {
        Checks.checkNotNull(oid, "oid");

        if (Config.logEnabled) {
            Log.v(Config.logTag, oid + " onAdLoadStarted");
        }
    }

    @Override
    public void onAdLoaded(@NonNull String oid) {
        Checks.checkNotNull(oid, "oid");

        if (Config.logEnabled) {
            Log.v(Config.logTag, oid + " onAdLoaded");
        }
    }

    @Override
    public void onAdShowed(@NonNull String oid) {
        Checks.checkNotNull(oid, "oid");

        if (Config.logEnabled) {
            Log.d(Config.logTag, oid + " onAdShowed");
        }
    }

    @Override
    public void onAdFailedToShow(@NonNull String oid, @Nullable String errorMsg) {
        Checks.checkNotNull(oid, "oid");

        if (Config.logEnabled) {
            Log.w(Config.logTag, oid + " onAdFailedToShow " + errorMsg);
        }
    }
}
