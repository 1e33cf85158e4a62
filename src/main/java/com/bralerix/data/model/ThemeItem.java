package com.bralerix.data.model;

/** A theme thumbnail row. */
public final class ThemeItem implements Item {
    public static final Companion Companion = new Companion();
    public final Theme theme;

    public ThemeItem(Theme theme) {
        this.theme = theme;
    }

    public Theme getTheme() {
        return theme;
    }

    public static final class Companion {
        /** The skeleton card shown before data; its clicks are ignored. */
        public static final ThemeItem EMPTY = new ThemeItem(new Theme());

        public ThemeItem getEMPTY() {
            return EMPTY;
        }
    }
}
