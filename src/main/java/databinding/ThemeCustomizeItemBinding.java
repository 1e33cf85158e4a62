/*
 * Binds a row that is only a horizontal list, which getRoot returns.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.common.widgets.HorizontalRecyclerView;

/** Views of theme_customize_item, whose root is the list. */
public final class ThemeCustomizeItemBinding implements ViewBinding {
    public final HorizontalRecyclerView rootView;
    public final HorizontalRecyclerView customizeList;

    /**
     * On each touch down, HorizontalRecyclerView asks its parent not to intercept, so an enclosing
     * vertical list leaves its drags alone.
     */
    public ThemeCustomizeItemBinding(HorizontalRecyclerView rootView, HorizontalRecyclerView customizeList) {
        this.rootView = rootView;
        this.customizeList = customizeList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
