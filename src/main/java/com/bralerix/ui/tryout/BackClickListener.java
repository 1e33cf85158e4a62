package com.bralerix.ui.tryout;

import android.view.View;

/**
 * A click listener that carries a single [target] object as context.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public BackClickListener(Object target, int kind) {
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
