package app.sticker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.neon.heart.love.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each sticker of its source in an itemLayout cell, its image loaded by Glide into the cell's
 * sticker_image view.
 */
public class StickerAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The theme colour, shown in a cell while its sticker loads. */
    @ColorInt
    public final int color;
    public final StickerSource source;
    /** Whether itemLayout has a title under the image; subclasses set it with itemLayout. */
    public boolean showTitle;
    public int itemLayout;

    public StickerAdapterBase(@ColorInt int color, StickerSource source) {
        this.color = color;
        this.source = source;
    }

    @Override
    public int getItemCount() {
        return source.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView image = holder.itemView.findViewById(R.id.sticker_image);
        Glide.with(image).load(Uri.parse(source.get(position))).placeholder(new ColorDrawable(color)).into(image);
    }

    /** The sticker URIs shown for one editor's package and one panel layout. */
    public static final class DataSource implements StickerSource {
        public final Context context;
        public final String packageName;
        public final String layoutName;
        public List<String> stickers = new ArrayList<>();

        public DataSource(Context context, String packageName, String layoutName) {
            this.context = context;
            this.packageName = packageName;
            this.layoutName = layoutName;
        }

        @Override
        public int size() {
            return stickers.size();
        }

        @Override
        public String get(int position) {
            return stickers.get(position);
        }
    }
}
