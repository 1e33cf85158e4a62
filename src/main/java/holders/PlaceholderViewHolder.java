/*
 * Creates an inert row from ad_placeholder_item through the static Companion; it has no bind
 * method, so the row shows only what the layout holds.
 */
package holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.neon.heart.love.R;

/** An empty row for items the list does not know. */
public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }

    public static final class Companion {
        public PlaceholderViewHolder create(ViewGroup parent) {
            // Passing parent lets layout sizes resolve against the list, while false leaves adding
            // the row to RecyclerView.
            return new PlaceholderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_placeholder_item, parent, false));
        }
    }
}
