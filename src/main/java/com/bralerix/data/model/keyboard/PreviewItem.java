package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Item;

/** A keyboard preview row for the theme in packageName. */
public final class PreviewItem implements Item {
    public final String packageName;

    public PreviewItem(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
