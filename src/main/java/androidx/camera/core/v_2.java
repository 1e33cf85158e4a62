package androidx.camera.core;

import clipboard.popup.ClipboardFloatView;

/**
 * A runnable that carries a single [target] object as context.
 */
public final class v_2 implements Runnable {
    public final int kind;
    public final Object target;

    public v_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: { // ClipboardFloatView: the tip pointing at the enable switch
                ClipboardFloatView.showSwitchTip((ClipboardFloatView) target);
                return;
            }
        }
    }
}
