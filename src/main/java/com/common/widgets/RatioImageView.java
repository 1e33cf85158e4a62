/*
 * Sizes an image from its width alone, deriving the height in onMeasure.
 */
package com.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image whose height is its width times RATIO. */
public final class RatioImageView extends AppCompatImageView {
    public static final float RATIO = 0.75F;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored, so a width of 401 px gives 300.75, which rounds to 301 px.
        setMeasuredDimension(width, Math.round(width * RATIO));
    }
}
