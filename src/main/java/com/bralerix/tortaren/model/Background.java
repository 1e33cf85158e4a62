package com.bralerix.tortaren.model;

/** One cell of the background picker. */
public final class Background {
    public int id;
    /** The image URL; null for the built-in entries. */
    public String background;
    public String preview;
    public int iconRes;
    /** 0 an image, 1 the camera entry, 2 the gallery entry. */
    public int type;

    public Background(String background, String preview, int iconRes, int type) {
        this.background = background;
        this.preview = preview;
        this.iconRes = iconRes;
        this.type = type;
    }

    public Background(String background, String preview, int iconRes) {
        this(background, preview, iconRes, 0);
    }
}
