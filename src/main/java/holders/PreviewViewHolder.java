/*
 * Holds the four views of one preview list item, looked up once per holder so a RecyclerView
 * adapter can rebind them without searching again.
 */
package holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.neon.heart.love.R;

/**
 * PreviewViewHolder 数据前端显示
 */

public final class PreviewViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    public final TextView previewText;

    @NonNull
    public final ImageView actionBackground;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final ImageView selectIcon;

    public PreviewViewHolder(@NonNull View itemView) {
        super(itemView);

        this.previewText = itemView.findViewById(R.id.tvPreview);
        this.actionBackground = itemView.findViewById(R.id.ivActionBg);
        this.actionIcon = itemView.findViewById(R.id.ivAction);
        this.selectIcon = itemView.findViewById(R.id.ivSelect);
    }
}
