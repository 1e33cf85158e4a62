package com.bralerix.tortaren.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A titled group of the background picker; "backgrounds" in assets/backgrounds.json. */
public final class BackgroundGroup {
    public String title;
    @SerializedName("backgrounds")
    public List<Background> resources;

    public BackgroundGroup(String title, List<Background> resources) {
        this.title = title;
        this.resources = resources;
    }
}
