package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.ThemeItem;

import java.util.List;

/** A row holding a horizontal carousel of themes. */
public final class CustomizeList implements Item {
    public final List<ThemeItem> list;

    public CustomizeList(List<ThemeItem> list) {
        this.list = list;
    }

    public List<ThemeItem> getList() {
        return list;
    }
}
