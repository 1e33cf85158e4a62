/*
 * Gives direct access to a keyboard preview row: the preview itself, its stripe container and the
 * apply button, all under a ConstraintLayout that getRoot returns.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;

/** Views of preview_keyboard_item. */
public final class PreviewKeyboardItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final KeyboardPreviewView KeyboardContainer;
    /**
     * InvokeClickListener of kind 5 is the listener for a preview's apply button, and it calls its
     * function with true.
     */
    public final RippleTextView applyV;
    public final FrameLayout stripeView;

    public PreviewKeyboardItemBinding(ConstraintLayout rootView, KeyboardPreviewView KeyboardContainer,
                                      RippleTextView applyV, FrameLayout stripeView) {
        this.rootView = rootView;
        this.KeyboardContainer = KeyboardContainer;
        this.applyV = applyV;
        this.stripeView = stripeView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
