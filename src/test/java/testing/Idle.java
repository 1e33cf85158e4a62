/*
 * Sleeps in 5 ms steps until the BACKGROUND pool has completed as many tasks as it counts, idles
 * the main looper, and repeats when that looper work queued more tasks.
 */
package testing;

import org.robolectric.shadows.ShadowLooper;

import executors.ThreadPools;

/** Lets background work and the main looper run until both are idle. */
public final class Idle {
    public static void all() {
        try {
            do {
                while (ThreadPools.BACKGROUND.getCompletedTaskCount() < ThreadPools.BACKGROUND.getTaskCount()) {
                    Thread.sleep(5);
                }
                ShadowLooper.idleMainLooper();
            } while (ThreadPools.BACKGROUND.getCompletedTaskCount() < ThreadPools.BACKGROUND.getTaskCount());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
