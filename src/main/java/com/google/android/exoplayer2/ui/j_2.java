package com.google.android.exoplayer2.ui;

import android.view.View;

import clipboard.popup.ClipboardFloatView;

/**
 * A click listener that carries a single [target] object as context.
 */
public final class j_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public j_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1: { // ClipboardFloatView: cancel in the clear-all popup
                ((ClipboardFloatView) target).dismissPopup();
                return;
            }
        }
    }
}
