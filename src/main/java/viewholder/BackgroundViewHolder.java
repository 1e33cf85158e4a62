package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.neon.heart.love.R;

/** A cell of the background picker: a background image with its "new" badge, or a built-in entry. */
public final class BackgroundViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    /** The built-in entry's word; null on image cells. */
    public final TextView labelView;
    /** The "new" badge; null on built-in cells. */
    public View newFlagView;

    public BackgroundViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.background_image);
        labelView = itemView.findViewById(R.id.background_label);
        newFlagView = itemView.findViewById(R.id.new_flag);
    }
}
