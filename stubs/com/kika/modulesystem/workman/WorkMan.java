/*
 * A small stand-in for the module system's task chain (WorkMan), which is not served here: steps run
 * in their WorkMode, each step's result handed to the next step and the last to the callback. Only
 * the members the app calls.
 */
package com.kika.modulesystem.workman;

import java.util.function.Consumer;
import java.util.function.Function;

public final class WorkMan {
    public static final WorkMan INSTANCE = new WorkMan();

    public static WorkMan getInstance() {
        return INSTANCE;
    }

    /** A chain whose first step is given null of type. */
    public <T> Work<T> obtain(Class<T> type) {
        return new Work<>(then -> then.accept(null));
    }

    /** The steps so far; nothing runs until submit. */
    public static final class Work<T> {
        /** Runs the steps so far and hands their result on. */
        private final Consumer<Consumer<T>> steps;

        Work(Consumer<Consumer<T>> steps) {
            this.steps = steps;
        }

        public <R> Work<R> next(WorkMode mode, Function<? super T, ? extends R> task) {
            return new Work<R>(then -> steps.accept(value -> mode.execute(() -> then.accept(task.apply(value)))));
        }

        /** Runs the chain and gives its result to callback in mode. */
        public void submit(WorkMode mode, Consumer<? super T> callback) {
            steps.accept(value -> mode.execute(() -> callback.accept(value)));
        }
    }
}
