/*
 * Binds a row made of just a RatioImageView, which getRoot returns.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.common.widgets.RatioImageView;

/** Views of more_apps_item_no_title, whose root is the image. */
public final class MoreAppsItemNoTitleBinding implements ViewBinding {
    public final RatioImageView rootView;
    public final RatioImageView imageView;

    /**
     * Both arguments are RatioImageView, so whichever one is used gets a height of 0.75 times its
     * width.
     */
    public MoreAppsItemNoTitleBinding(RatioImageView rootView, RatioImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
