/*
 * Wraps another AdListener and removes itself from its AdSession where the session's flow ends. A
 * load error always detaches it. Show or show failure detaches it when the session does not wait
 * for close, and close detaches it when the session does. In every path the delegate is called
 * before the removal.
 */
package ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adsession.AdSession;
import util.Checks;

/** Forwards ad callbacks to a delegate and detaches itself from the session once done. */
public final class ForwardingAdListener implements AdListener {

  @NonNull public final AdListener delegate;
  @NonNull public final AdSession session;

  /**
   * Only delegate is null-checked; a null session surfaces as a NullPointerException at the first
   * callback that touches it.
   */
  public ForwardingAdListener(@NonNull AdSession session, @NonNull AdListener delegate) {
    Checks.checkNotNull(delegate, "delegate");

    this.session = session;
    this.delegate = delegate;
  }

  @Override
  public void onAdLoadError(@NonNull String oid, @NonNull String errorMsg) {
    AdListener.AdListenerChecks.validate(oid, errorMsg);

    this.delegate.onAdLoadError(oid, errorMsg);
    this.session.removeListener(this);
  }

  @Override
  public void onRewardEarned(@NonNull String oid) {
    Checks.checkNotNull(oid, "oid");
    this.delegate.onRewardEarned(oid);
  }

  @Override
  public void onAdClosed(@NonNull String oid) {
    Checks.checkNotNull(oid, "oid");

    this.delegate.onAdClosed(oid);
    // waitsForClose picks the end event: when true, close is the last callback this listener
    // forwards; when false, removal is left to the show callbacks.
    if (this.session.waitsForClose()) {
      this.session.removeListener(this);
    }
  }

  @Override
  public void onAdLoadStarted(@NonNull String oid) {
    Checks.checkNotNull(oid, "oid");
    this.delegate.onAdLoadStarted(oid);
  }

  @Override
  public void onAdLoaded(@NonNull String oid) {
    Checks.checkNotNull(oid, "oid");
    // A successful load keeps the listener attached, so the delegate hears the show and close.
    this.delegate.onAdLoaded(oid);
  }

  @Override
  public void onAdShowed(@NonNull String oid) {
    Checks.checkNotNull(oid, "oid");

    this.delegate.onAdShowed(oid);
    if (!this.session.waitsForClose()) {
      this.session.removeListener(this);
    }
  }

  @Override
  public void onAdFailedToShow(@NonNull String oid, @Nullable String errorMsg) {
    Checks.checkNotNull(oid, "oid");

    this.delegate.onAdFailedToShow(oid, errorMsg);
    if (!this.session.waitsForClose()) {
      this.session.removeListener(this);
    }
  }
}
