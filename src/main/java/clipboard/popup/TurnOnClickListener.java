package clipboard.popup;

import android.view.View;

/**
 * A click listener that carries a single [target] object as context.
 */
public final class TurnOnClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TurnOnClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2: { // ClipboardFloatView: the guide's "turn on" switches the clipboard on
                ((ClipboardFloatView) target).switchCheckBox.setChecked(true);
                return;
            }
        }
    }
}
