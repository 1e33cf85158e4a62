package floating;

import android.view.View;
import android.view.ViewGroup;

/**
 * A panel shown over the keyboard. The host adds the view from createView, calls onHide when it
 * hides it and clearListener when it drops it.
 */
public abstract class FloatingPanel {

    public abstract View createView(ViewGroup parent);

    public abstract void clearListener();

    public abstract boolean isVisible();

    public abstract void onHide();

    /** Closes an open popup of the panel; true when there was one. */
    public abstract boolean dismissPopupIfShowing();
}
