/*
 * Puts a clipboard panel over a container, filling it, and takes it off again. hide uses the panel
 * and view that show stores, so show must run first.
 */
package menutools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import clipboard.popup.ClipboardFloatView;

/** Shows the clipboard panel over the keys. */
public final class ClipboardHelper {
    public ClipboardFloatView panel;
    public View view;

    public boolean isShowing() {
        return view != null && view.getParent() != null;
    }

    public void show(Context context, ViewGroup container, View anchor) {
        panel = new ClipboardFloatView();
        view = panel.createView(container);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void hide(ViewGroup container) {
        panel.onHide();
        panel.clearListener();
        container.removeView(view);
        // Clearing the view makes isShowing false until the next show.
        view = null;
    }
}
