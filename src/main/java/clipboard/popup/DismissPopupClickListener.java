package clipboard.popup;

import android.view.View;

/**
 * A click listener that carries a single [target] object as context.
 */
public final class DismissPopupClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DismissPopupClickListener(Object target, int kind) {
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
