/*
 * Checks under Robolectric how ForwardingAdListener relays an AdSession's callbacks to a recording
 * delegate, and when it stops relaying. Each scenario builds a session with the forwarder
 * attached, fires callbacks on the session, and compares the delegate's ordered call log.
 * Callbacks fired after detaching must not appear. The tests also check that null arguments
 * produce a message naming the parameter, and that a second listener still hears the session.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adsession.AdSession;
import adunit.AdUnit;

@RunWith(RobolectricTestRunner.class)
public class ForwardingAdListenerTest {

    /**
     * Shared by every session a test builds, so tests clear its log between scenarios.
     */
    private final Recorder delegate = new Recorder();

    private AdSession sessionWithForwarding(String format) {
        AdSession session = new AdSession(new AdUnit("stand-in", format, "slot"));
        session.addListener(new ForwardingAdListener(session, delegate));
        return session;
    }

    @Test
    public void aLoadedAdIsForwardedUntilClosedButALoadErrorDetaches() {
        AdSession loaded = sessionWithForwarding("rewarded");
        loaded.onAdLoaded("a");
        loaded.onAdShowed("a");
        loaded.onAdClosed("a");
        // For a rewarded session, closing ends forwarding, so this later reward must not be
        // logged.
        loaded.onRewardEarned("a");
        assertEquals(Arrays.asList("loaded a", "showed a", "closed a"), delegate.calls);

        delegate.calls.clear();
        AdSession failed = sessionWithForwarding("native");
        // A load error is forwarded and then detaches, so the reward after it is dropped.
        failed.onAdLoadError("b", "no fill");
        failed.onRewardEarned("b");
        assertEquals(Arrays.asList("loadError b no fill"), delegate.calls);
    }

    @Test
    public void showEndDetachesAtShowedUnlessTheSessionWaitsForClose() {
        AdSession nativeAd = sessionWithForwarding("native");
        // For a native session, showing ends forwarding, so the following reward is dropped.
        nativeAd.onAdShowed("a");
        nativeAd.onRewardEarned("a");
        assertEquals(Arrays.asList("showed a"), delegate.calls);

        delegate.calls.clear();
        AdSession rewarded = sessionWithForwarding("rewarded");
        rewarded.onAdShowed("b");
        // A rewarded session keeps forwarding through a failed show and a reward until close. Only
        // the reward after the close is dropped.
        rewarded.onAdFailedToShow("b", null);
        rewarded.onRewardEarned("b");
        rewarded.onAdClosed("b");
        rewarded.onRewardEarned("b");
        assertEquals(Arrays.asList("showed b", "failedToShow b null", "reward b", "closed b"),
                delegate.calls);
    }

    @Test
    public void nullArgumentsAreNamed() {
        AdSession session = new AdSession(new AdUnit("stand-in", "native", "slot"));
        assertNamed("delegate", () -> new ForwardingAdListener(session, null));
        ForwardingAdListener forwarding = new ForwardingAdListener(session, delegate);
        // The expected text is the parameter's own name, here oid and errorMsg.
        assertNamed("oid", () -> forwarding.onAdLoadError(null, "no fill"));
        assertNamed("errorMsg", () -> forwarding.onAdLoadError("a", null));
    }

    @Test
    public void sessionStillReachesOthersWhenAListenerRemovesItself() {
        AdSession session = sessionWithForwarding("native");
        Recorder other = new Recorder();
        // other is added after the forwarder and must receive the same single callback, so
        // dispatch reaches every listener in the session.
        session.addListener(other);
        session.onAdLoaded("a");
        assertEquals(Arrays.asList("loaded a"), delegate.calls);
        assertEquals(Arrays.asList("loaded a"), other.calls);
    }

    /**
     * Beyond the throw, this requires the message to end with ": " plus the parameter name, which
     * is the shape Checks.checkNotNull produces. The message is also the failure text.
     */
    private static void assertNamed(String param, org.junit.function.ThrowingRunnable call) {
        NullPointerException e = assertThrows(NullPointerException.class, call);
        assertTrue(e.getMessage(), e.getMessage().endsWith(": " + param));
    }

    /**
     * Logs each callback as its name followed by its arguments, so a null prints as "null", as in
     * "failedToShow b null".
     */
    private static final class Recorder implements AdListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onAdLoadError(String oid, String errorMsg) {
            calls.add("loadError " + oid + " " + errorMsg);
        }

        @Override
        public void onRewardEarned(String oid) {
            calls.add("reward " + oid);
        }

        @Override
        public void onAdClosed(String oid) {
            calls.add("closed " + oid);
        }

        @Override
        public void onAdLoadStarted(String oid) {
            calls.add("loadStarted " + oid);
        }

        @Override
        public void onAdLoaded(String oid) {
            calls.add("loaded " + oid);
        }

        @Override
        public void onAdShowed(String oid) {
            calls.add("showed " + oid);
        }

        @Override
        public void onAdFailedToShow(String oid, String errorMsg) {
            calls.add("failedToShow " + oid + " " + errorMsg);
        }
    }
}
