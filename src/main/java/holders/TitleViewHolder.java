/*
 * Shows a TitleItem's title in a row created from title_item through the static Companion.
 */
package holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.TitleItem;
import com.ikeyboard.theme.neon.heart.love.R;

/** A section title row. */
public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public TitleViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Casts itemView to TextView, so title_item's root must be a TextView; otherwise bind throws a
     * ClassCastException.
     */
    public void bind(TitleItem item) {
        ((TextView) itemView).setText(item.title);
    }

    public static final class Companion {
        public TitleViewHolder create(ViewGroup parent) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.title_item, parent, false));
        }
    }
}
