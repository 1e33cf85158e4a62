package callbacks;

import clipboard.popup.ClipboardFloatView;
import manager.ClipboardDataManager;

/**
 * A clipboard listener that carries a single [target] object as context.
 */
public final class ClipboardCallback implements ClipboardDataManager.ChangeListener {
    public final int kind;
    public final Object target;

    public ClipboardCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged() {
        switch (kind) {
            case 7: { // ClipboardFloatView: shows the new item count
                ((ClipboardFloatView) target).updateCount(ClipboardDataManager.getInstance().getItems().size());
                return;
            }
        }
    }
}
