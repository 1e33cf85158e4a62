package com.google.android.exoplayer2.ui;

import android.view.View;

import com.bralerix.ui.tryout.TryToolBarLayout;

/**
 * A click listener that carries a single [target] object as context.
 */
public final class h_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public h_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 8: { // TryToolBarLayout: the back arrow runs the navigation listener
                TryToolBarLayout self = (TryToolBarLayout) target;
                if (self.navigationListener != null) {
                    self.navigationListener.invoke();
                }
                return;
            }
        }
    }
}
