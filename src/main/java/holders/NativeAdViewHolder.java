/*
 * Rehosts an ad view inside this row's container each time bind runs.
 */
package holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.neon.heart.love.R;

/** A row that shows a loaded native ad's view. */
public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public NativeAdViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(View ad) {
        // Requires native_ad_item's root to be a ViewGroup, or this cast throws.
        ViewGroup container = (ViewGroup) itemView;
        container.removeAllViews();
        // A view may have only one parent, so an ad still held by another row is detached first;
        // otherwise addView would throw.
        if (ad.getParent() != null) {
            ((ViewGroup) ad.getParent()).removeView(ad);
        }
        container.addView(ad);
    }

    public static final class Companion {
        public NativeAdViewHolder create(ViewGroup parent) {
            return new NativeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_item, parent, false));
        }
    }
}
