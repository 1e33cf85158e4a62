package com.bralerix.data.model;

/** A catalog theme, as assets/themes.json lists it. */
public final class Theme {
    public String name;
    public String packageName;
    public String thumbUrl;

    public String getName() {
        return name;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
