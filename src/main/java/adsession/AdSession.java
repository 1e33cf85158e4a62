/*
 * Passes the load and show callbacks of one ad slot to the listeners registered on it. A caller
 * builds the session for an AdUnit, adds listeners, and then calls the on* methods as events
 * arrive. Each dispatch method checks its arguments before calling any listener, then calls the
 * listeners in the order they were added. waitsForClose tells a caller whether a show ends at
 * onAdShowed or only at onAdClosed, going by the unit's format.
 */
package adsession;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.AdListener;
import adunit.AdUnit;
import util.Checks;

/**
 * Keeps the listeners of one ad slot and passes each callback to every listener registered when
 * it is dispatched. Dispatch walks a snapshot, so a listener may remove itself from inside a
 * callback.
 */
public final class AdSession {

    @NonNull public final AdUnit adUnit;
    /**
     * A copy-on-write list: a loop over it walks the contents as they were when the loop began, so
     * a listener added or removed during a callback only affects the next dispatch.
     */
    private final List<AdListener> listeners = new CopyOnWriteArrayList<>();

    public AdSession(@NonNull AdUnit adUnit) {
        this.adUnit = adUnit;
    }

    public void addListener(@NonNull AdListener listener) {
        // Duplicates are kept: a listener added twice gets each callback twice.
        listeners.add(listener);
    }

    public void removeListener(@NonNull AdListener listener) {
        // Removes one occurrence only, so a listener added twice needs two removals.
        listeners.remove(listener);
    }

    /** True for full-screen formats, whose show ends only at onAdClosed. */
    public boolean waitsForClose() {
        // Comparing from the literal side means any other format, such as "native", gives false.
        return "interstitial".equals(adUnit.format) || "rewarded".equals(adUnit.format);
    }

    public void onAdLoadStarted(@NonNull String oid) {
        Checks.checkNotNull(oid, "oid");
        for (AdListener listener : listeners) {
            listener.onAdLoadStarted(oid);
        }
    }

    public void onAdLoaded(@NonNull String oid) {
        Checks.checkNotNull(oid, "oid");
        for (AdListener listener : listeners) {
            listener.onAdLoaded(oid);
        }
    }

    public void onAdLoadError(@NonNull String oid, @NonNull String errorMsg) {
        // Both arguments go through the listener's own check here instead of a single oid check.
        AdListener.AdListenerChecks.validate(oid, errorMsg);
        for (AdListener listener : listeners) {
            listener.onAdLoadError(oid, errorMsg);
        }
    }

    public void onAdShowed(@NonNull String oid) {
        Checks.checkNotNull(oid, "oid");
        for (AdListener listener : listeners) {
            listener.onAdShowed(oid);
        }
    }

    /**
     * Only oid is checked; errorMsg may be null and reaches the listeners unchanged.
     */
    public void onAdFailedToShow(@NonNull String oid, @Nullable String errorMsg) {
        Checks.checkNotNull(oid, "oid");
        for (AdListener listener : listeners) {
            listener.onAdFailedToShow(oid, errorMsg);
        }
    }

    public void onAdClosed(@NonNull String oid) {
        Checks.checkNotNull(oid, "oid");
        for (AdListener listener : listeners) {
            listener.onAdClosed(oid);
        }
    }

    public void onRewardEarned(@NonNull String oid) {
        Checks.checkNotNull(oid, "oid");
        for (AdListener listener : listeners) {
            listener.onRewardEarned(oid);
        }
    }
}
