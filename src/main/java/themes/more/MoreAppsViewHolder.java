/*
 * Base holder for theme thumbnail cells. The constructor puts one click listener on the whole item
 * view. bind stores the item and loads its rounded thumbnail with Glide into the view that the
 * subclass returns from getPreviewImage. Clicks read boundItem at click time, so one listener
 * serves every item a recycled holder shows.
 */
package themes.more;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ikeyboard.theme.neon.heart.love.R;
import com.bralerix.data.model.Theme;
import com.bralerix.data.model.ThemeItem;

import imaging.RoundedCornerTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import views.ViewClicks;

public abstract class MoreAppsViewHolder extends RecyclerView.ViewHolder {

    public final Function1<ThemeItem, Unit> onItemClick;
    /**
     * Null until the first bind, and replaced on each later bind.
     */
    public ThemeItem boundItem;

    public MoreAppsViewHolder(View itemView, Function1<? super ThemeItem, Unit> onItemClick) {
        super(itemView);
        this.onItemClick = (Function1<ThemeItem, Unit>) onItemClick;
        // Clicks that come before the first bind, or that land on the EMPTY item, are ignored.
        itemView.setOnClickListener(new ViewClicks.Listener(v -> {
            ThemeItem data = boundItem;
            if (data != null && data != ThemeItem.Companion.getEMPTY()) {
                onItemClick.invoke(data);
            }
            return Unit.INSTANCE;
        }));
    }

    /**
     * Subclasses must call this, or boundItem stays stale and clicks report the previously shown
     * item.
     */
    @CallSuper
    public void bind(ThemeItem data) {
        boundItem = data;
        Theme theme = data.getTheme();
        Resources resources = itemView.getResources();
        int radius = resources.getDimensionPixelSize(R.dimen.more_apps_item_corner);
        RequestBuilder<Drawable> builder = Glide.with(itemView.getContext()).load(theme.getThumbUrl())
                .placeholder(R.drawable.promotion_theme_placeholder)
                .transform(new RoundedCornerTransformation(radius));
        // getPreviewImage is called here, not in the constructor, so the subclass has already set
        // its fields when it returns its image view.
        builder.into(getPreviewImage());
    }

    public abstract ImageView getPreviewImage();
}
