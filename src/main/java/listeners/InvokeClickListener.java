package listeners;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A click listener that carries a single [target] object as context.
 */
public final class InvokeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public InvokeClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 5: { // Function1<Boolean, Unit>: the apply button of a preview
                ((Function1<Boolean, Unit>) target).invoke(Boolean.TRUE);
                return;
            }
        }
    }
}
