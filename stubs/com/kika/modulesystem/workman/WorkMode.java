/*
 * A small stand-in for the module system's task chain, which is not served here: WorkMode, where a
 * WorkMan step runs. IO is one background thread, so IO steps run in order; UI is the main looper.
 */
package com.kika.modulesystem.workman;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class WorkMode implements Executor {
    private static final WorkMode IO = new WorkMode(Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "WorkMan-IO");
        thread.setDaemon(true);
        return thread;
    }));

    private final Executor executor;

    private WorkMode(Executor executor) {
        this.executor = executor;
    }

    public static WorkMode IO() {
        return IO;
    }

    public static WorkMode UI() {
        return new WorkMode(new Handler(Looper.getMainLooper())::post);
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
