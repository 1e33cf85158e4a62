package com.bralerix.tortaren.model;

/** One row of the background picker: 1 a background, 2 a group header, 3 a built-in entry. */
public final class BackgroundLayoutItem {
    public final int viewType;
    /** The Background of types 1 and 3, the BackgroundGroup of type 2. */
    public final Object payload;

    public BackgroundLayoutItem(int viewType, Object payload) {
        this.viewType = viewType;
        this.payload = payload;
    }
}
