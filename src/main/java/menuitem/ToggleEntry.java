package menuitem;

/** A menu cell with a view type of its own. */
public final class ToggleEntry extends MenuEntry {
    public Listener listener;
    public int viewType;

    public interface Listener {
    }
}
