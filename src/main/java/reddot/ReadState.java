package reddot;

import utils.PreferenceStore;

/** Red-dot state per entry: 1 while unread (the dot shows), 0 once read. */
public final class ReadState {

    public enum Key {
        RD_KB_THEME,
        RD_MENU_ZALLERIO
    }

    public static int get(Key key) {
        return PreferenceStore.getBoolean("read_" + key.name(), false) ? 0 : 1;
    }

    public static void markRead(Key key) {
        PreferenceStore.putBoolean("read_" + key.name(), true);
    }
}
