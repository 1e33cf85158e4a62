package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** The keyboard's keys shown in a preview: they take no touches, which go to the preview. */
public final class KeyboardView extends com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView {
    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }
}
