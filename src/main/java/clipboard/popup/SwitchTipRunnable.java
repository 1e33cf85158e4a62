package clipboard.popup;
/**
 * A runnable that carries a single [target] object as context.
 */
public final class SwitchTipRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchTipRunnable(Object target, int kind) {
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
