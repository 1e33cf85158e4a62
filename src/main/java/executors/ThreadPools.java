package executors;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Shared executors. */
public final class ThreadPools {
    /** For CPU work off the UI thread, such as blurring. */
    public static final ThreadPoolExecutor BACKGROUND = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>());
}
