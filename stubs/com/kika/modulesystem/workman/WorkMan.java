/*
 * A small stand-in for the module system's task chain (WorkMan), which is not served here: steps run
 * in their WorkMode, each step's result handed to the next step and the last to the callback. Only
 * the members the app calls.
 */
package com.kika.modulesystem.workman;

public final class WorkMan {
    public static final WorkMan INSTANCE = new WorkMan();

    public static WorkMan getInstance() {
        return INSTANCE;
    }

    /** A step: makes its output from the previous step's result. */
    public interface Task<I, O> {
        O run(I input);
    }

    /** Receives a chain's result. */
    public interface Callback<T> {
        void done(T result);
    }

    /** A chain whose first step is given null of type. */
    public <T> Work<T> obtain(Class<T> type) {
        return new Work<>(then -> then.done(null));
    }

    /** The steps so far; nothing runs until submit. */
    public static final class Work<T> {
        /** Runs the steps so far and hands their result on. */
        private final Callback<Callback<T>> steps;

        Work(Callback<Callback<T>> steps) {
            this.steps = steps;
        }

        public <R> Work<R> next(WorkMode mode, Task<? super T, ? extends R> task) {
            return new Work<R>(then -> steps.done(value -> mode.execute(() -> then.done(task.run(value)))));
        }

        /** Runs the chain and gives its result to callback in mode. */
        public void submit(WorkMode mode, Callback<? super T> callback) {
            steps.done(value -> mode.execute(() -> callback.done(value)));
        }
    }
}
