/*
 * Keeps the name text and preview image of one more-apps row next to its FrameLayout root, which
 * getRoot returns.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Views of more_apps_item. */
public final class MoreAppsItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView nameTV;
    public final ImageView previewIV;

    /**
     * Views are stored as given, with no null checks.
     */
    public MoreAppsItemBinding(FrameLayout rootView, TextView nameTV, ImageView previewIV) {
        this.rootView = rootView;
        this.nameTV = nameTV;
        this.previewIV = previewIV;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
