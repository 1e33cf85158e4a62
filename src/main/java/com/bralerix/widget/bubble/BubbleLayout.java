package com.bralerix.widget.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The layer that bubble tips are placed in. */
public final class BubbleLayout extends FrameLayout {
    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
