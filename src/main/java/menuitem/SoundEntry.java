package menuitem;

/** The sound cell of the menu. */
public final class SoundEntry extends MenuEntry {
    public Listener listener;
    public Callback callback;

    public interface Listener {
    }

    public interface Callback {
    }
}
