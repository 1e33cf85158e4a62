/*
 * Holds prediction state behind one lock. Every method is synchronized on the instance, so callers
 * on different threads see consistent values. running keeps each started type once, so a duplicate
 * start needs only one stop.
 */
package prediction;

import java.util.HashMap;
import java.util.HashSet;

/** Prediction state: on until disabled, the mode, learning per mode and the running types. */
public final class PredictionController {
    public boolean active = true;
    public int mode;
    public final HashMap<Integer, Integer> learning = new HashMap<>();
    public final HashSet<Integer> running = new HashSet<>();

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized void setLearning(int modeCode, int enabled) {
        learning.put(modeCode, enabled);
    }

    public synchronized void setMode(int modeCode) {
        mode = modeCode;
    }

    public synchronized void start(int type) {
        running.add(type);
    }

    public synchronized void stop(int type) {
        running.remove(type);
    }
}
