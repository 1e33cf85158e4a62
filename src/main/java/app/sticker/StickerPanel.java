package app.sticker;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.neon.heart.love.R;

import themes.ThemeRepository;

/**
 * A keyboard panel of stickers: a grid, and a text in its place when there are none. show builds
 * panelView once and loads the stickers each time.
 */
public abstract class StickerPanel {
    /** The current theme's colour, for the panel's text. */
    @ColorInt
    public int color;
    public View panelView;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private final Context context;

    public StickerPanel(Context context) {
        this.context = context;
        color = ThemeRepository.Holder.INSTANCE.getColor("colorSuggested", Color.WHITE);
    }

    public Context getContext() {
        return context;
    }

    public void onAttach() {
    }

    /** The layout key the panel's stickers are kept under. */
    public abstract String getKAELayout();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter(Context context);

    public abstract void loadStickers();

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    /** Builds panelView on first use, then attaches the panel and loads its stickers. */
    public View show() {
        if (panelView == null) {
            panelView = LayoutInflater.from(context).inflate(R.layout.sticker_panel, null);
            RecyclerView grid = panelView.findViewById(R.id.sticker_grid);
            grid.setLayoutManager(createLayoutManager());
            adapter = createAdapter(context);
            grid.setAdapter(adapter);
            ((TextView) panelView.findViewById(R.id.sticker_empty)).setTextColor(color);
        }
        onAttach();
        loadStickers();
        return panelView;
    }

    /** Drops the decoded sticker images kept in memory, so they are read again. */
    public void clearCache() {
        Glide.get(context).clearMemory();
    }

    public void showEmptyState() {
        panelView.findViewById(R.id.sticker_empty).setVisibility(View.VISIBLE);
    }

    public void hideEmptyState() {
        panelView.findViewById(R.id.sticker_empty).setVisibility(View.GONE);
    }
}
