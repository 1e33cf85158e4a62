/*
 * Wraps an inflated loading_item; callers build one through the static Companion instead of
 * inflating it themselves.
 */
package holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.neon.heart.love.R;

/** The row shown while a list loads. */
public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }

    public static final class Companion {
        public LoadingViewHolder create(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row to the list itself.
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false));
        }
    }
}
