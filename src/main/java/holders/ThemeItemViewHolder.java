package holders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media.R;

import base.BaseViewHolder;

public final class ThemeItemViewHolder extends BaseViewHolder {
    public AppCompatTextView titleView;
    public AppCompatTextView addView;
    public AppCompatImageView deleteView;

    public ThemeItemViewHolder(View themeItemView) {
        super(themeItemView);

        // The IDs come from three different R classes. Each must exist in the inflated item
        // layout, or findViewById returns null.
        titleView = themeItemView.findViewById(R.id.title);
        addView = themeItemView.findViewById(com.applovin.sdk.R.id.add);
        deleteView = (AppCompatImageView) themeItemView.findViewById(com.ikeyboard.theme.neon.heart.love.R.id.iv_del);
    }
}
