package listeners;

/** Keyboard background pages. */
public final class BackgroundListeners {

    /** A page that draws the keyboard background. */
    public interface Listener {
        void onBind(Object data);

        void onUnbind();
    }
}
