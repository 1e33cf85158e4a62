package com.bralerix.tortaren.model;

/** One custom key-button style. */
public final class ButtonItem {
    public String id;

    public String getId() {
        return id;
    }
}
