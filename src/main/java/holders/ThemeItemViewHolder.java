/*
 * Caches the title, add and delete views of one theme item, finding them once in the constructor
 * after passing the item view to BaseViewHolder.
 */
package holders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ikeyboard.theme.neon.heart.love.R;

import base.BaseViewHolder;

public final class ThemeItemViewHolder extends BaseViewHolder {
    /**
     * The fields are not final, so a binder may replace them after construction.
     */
    public AppCompatTextView titleView;
    public AppCompatTextView addView;
    public AppCompatImageView deleteView;

    public ThemeItemViewHolder(View themeItemView) {
        super(themeItemView);

        // Each ID must exist in the inflated item layout, or findViewById returns null.
        titleView = themeItemView.findViewById(R.id.title);
        addView = themeItemView.findViewById(R.id.add);
        deleteView = themeItemView.findViewById(R.id.iv_del);
    }
}
