/*
 * Feeds a RecyclerView from a mixed list of Items. getItemViewType maps each item's runtime class
 * to a layout resource ID, onCreateViewHolder builds the matching holder for that ID, and
 * onBindViewHolder fills it only when the holder and item types agree. Theme cells and nested
 * customize rows send clicks through the shared onThemeClick field. That field is read at click
 * time, so it can be set or replaced after holders exist. Callers change items directly, and this
 * adapter never notifies itself.
 */
package themes.list;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.common.widgets.HorizontalRecyclerView;
import com.common.widgets.RatioImageView;
import com.ikeyboard.theme.neon.heart.love.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.Theme;
import com.bralerix.data.model.ThemeItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.keyboard.CustomizeList;
import com.bralerix.data.model.keyboard.PreviewItem;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;

import clipboard.popup.ActionClickListener;

import databinding.MoreAppsItemNoTitleBinding;
import databinding.PreviewKeyboardItemBinding;
import databinding.ThemeCustomizeItemBinding;

import holders.LoadingViewHolder;
import holders.NativeAdViewHolder;
import holders.PlaceholderViewHolder;
import holders.TitleViewHolder;

import imaging.RoundedCornerTransformation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import listeners.InvokeClickListener;

import themeholders.CustomizeListViewHolder;
import themeholders.KeyboardPreviewViewHolder;
import themeholders.ThemeClickListener;
import themeholders.ThemeViewHolder;

import themes.more.MoreAppsAdapter;

public final class ThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position in all three overrides, so its size and order must match what was last
     * reported to the RecyclerView; whoever changes it must call the notify methods.
     */
    public final ArrayList<Item> items = new ArrayList<Item>();
    /**
     * May be null, in which case clicks from theme cells and from customize rows are dropped.
     */
    public Function1<? super ThemeItem, Unit> onThemeClick;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType is a layout resource ID produced by getItemViewType, so these cases mirror that
        // mapping; ad_placeholder_item and any unknown ID go to the default placeholder holder.
        switch (viewType) {
            case R.layout.more_apps_item_no_title:
                // Wraps the nullable onThemeClick field in a non-null function the holder can
                // keep; because invoke reads the field each time, a listener assigned after this
                // holder is created still receives clicks.
                final class ThemeClickHandler extends Lambda<Unit> implements Function1<ThemeItem, Unit> {
                    @Override
                    public final Unit invoke(ThemeItem themeItem) {
                        Function1<? super ThemeItem, Unit> onItemClick = onThemeClick;
                        if (onItemClick != null) {
                            onItemClick.invoke(themeItem);
                        }
                        return Unit.INSTANCE;
                    }

                    ThemeClickHandler() {
                        super(1);
                    }
                }
                ThemeClickHandler themeClickHandler = new ThemeClickHandler();
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_apps_item_no_title, parent, false);
                Objects.requireNonNull(view, "rootView");
                // The root of more_apps_item_no_title is the image view itself, so the same
                // RatioImageView fills both binding fields.
                RatioImageView ratioImageView = (RatioImageView) view;
                MoreAppsItemNoTitleBinding noTitleBinding = new MoreAppsItemNoTitleBinding(ratioImageView, ratioImageView);
                holder = new ThemeViewHolder(noTitleBinding, themeClickHandler);
                break;
            case R.layout.preview_keyboard_item:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_keyboard_item, parent, false);
                // missingId always names the child about to be looked up, so a failed lookup
                // leaves it pointing at that child; for example, if applyV is absent, the chain
                // stops with missingId equal to R.id.applyV and the exception below names it.
                int missingId = R.id.KeyboardContainer;
                KeyboardPreviewView keyboardPreviewView = ViewBindings.findChildViewById(itemView, R.id.KeyboardContainer);
                if (keyboardPreviewView != null) {
                    missingId = R.id.applyV;
                    RippleTextView rippleTextView = ViewBindings.findChildViewById(itemView, R.id.applyV);
                    if (rippleTextView != null) {
                        missingId = R.id.keyPopupTV;
                        TextView keyPopupView = ViewBindings.findChildViewById(itemView, R.id.keyPopupTV);
                        if (keyPopupView != null) {
                            missingId = R.id.keyboardBackgroundIV;
                            ImageView backgroundView = ViewBindings.findChildViewById(itemView, R.id.keyboardBackgroundIV);
                            if (backgroundView != null) {
                                missingId = R.id.keyboardView;
                                KeyboardView keyboardView = ViewBindings.findChildViewById(itemView, R.id.keyboardView);
                                if (keyboardView != null) {
                                    missingId = R.id.moreOptionIV;
                                    ImageView moreOptionView = ViewBindings.findChildViewById(itemView, R.id.moreOptionIV);
                                    if (moreOptionView != null) {
                                        // The root is cast to ConstraintLayout only after the
                                        // first six children have been found.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) itemView;
                                        missingId = R.id.stickerIV;
                                        ImageView stickerView = ViewBindings.findChildViewById(itemView, R.id.stickerIV);
                                        if (stickerView != null) {
                                            missingId = R.id.stripeView;
                                            FrameLayout frameLayout = ViewBindings.findChildViewById(itemView, R.id.stripeView);
                                            if (frameLayout != null) {
                                                // Only four of the eight views found go into the
                                                // binding; the rest are checked for presence only.
                                                PreviewKeyboardItemBinding previewBinding = new PreviewKeyboardItemBinding(constraintLayout, keyboardPreviewView, rippleTextView, frameLayout);
                                                holder = new KeyboardPreviewViewHolder(previewBinding);
                                                // This break exits the switch; any failed check
                                                // instead falls through to the throw below and never
                                                // reaches the next case.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the numeric ID into its resource name, so the error
                // message says which view the inflated layout lacks.
                String missingResourceName = itemView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
            case R.layout.theme_customize_item:
                // Same late-reading wrapper as above, given to the customize row so its nested
                // theme cells forward clicks to onThemeClick.
                final class CustomizeClickHandler extends Lambda<Unit> implements Function1<ThemeItem, Unit> {
                    CustomizeClickHandler() {
                        super(1);
                    }

                    @Override public final Unit invoke(ThemeItem themeItem) {
                        Function1<? super ThemeItem, Unit> listener = onThemeClick;
                        if (listener != null) {
                            listener.invoke(themeItem);
                        }
                        return Unit.INSTANCE;
                    }
                }
                CustomizeClickHandler customizeClickHandler = new CustomizeClickHandler();
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_customize_item, parent, false);
                Objects.requireNonNull(inflate, "rootView");
                // The root of theme_customize_item is the horizontal list itself, used as both
                // root and list fields of the binding.
                HorizontalRecyclerView horizontalRecyclerView = (HorizontalRecyclerView) inflate;
                ThemeCustomizeItemBinding customizeBinding = new ThemeCustomizeItemBinding(horizontalRecyclerView, horizontalRecyclerView);
                holder = new CustomizeListViewHolder(customizeBinding, customizeClickHandler);
                break;
            case R.layout.title_item:
                holder = TitleViewHolder.Companion.create(parent);
                break;
            case R.layout.loading_item:
                holder = LoadingViewHolder.Companion.create(parent);
                break;
            case R.layout.native_ad_item:
                holder = NativeAdViewHolder.Companion.create(parent);
                break;
            default:
                // Also reached for ad_placeholder_item, which has no case of its own.
                holder = PlaceholderViewHolder.Companion.create(parent);
                break;
        }
        return holder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder,
            int position) {
        // Throws for a position outside items, which can only happen if the list changed without a
        // matching notify call.
        Item item = items.get(position);
        // Each branch needs both the holder and the item to match; a mismatched pair, or a
        // LoadingItem, binds nothing, and the holder keeps whatever it showed before.
        if (holder instanceof KeyboardPreviewViewHolder && item instanceof PreviewItem) {
            KeyboardPreviewViewHolder previewHolder = (KeyboardPreviewViewHolder) holder;
            PreviewItem previewItem = (PreviewItem) item;
            // Both click targets on the preview get this handler, so a tap runs the listener
            // wrappers but has no further effect here.
            final class PreviewClickHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
                @Override
                public final Unit invoke(Boolean bool) {
                    // The value passed back by the preview is ignored.
                    return Unit.INSTANCE;
                }

                PreviewClickHandler() {
                    super(1);
                }
            }
            PreviewClickHandler previewClickHandler = new PreviewClickHandler();
            if (previewItem != null) {
                KeyboardPreviewView keyboardPreviewView = previewHolder.binding.KeyboardContainer;
                // The preview is pointed at the item's package name before refresh below, so the
                // redraw uses the new package.
                keyboardPreviewView.set(previewItem.getPackageName());
                keyboardPreviewView.setOnClickListener(new ActionClickListener(previewClickHandler, 6));
                RippleTextView rippleTextView = previewHolder.binding.applyV;
                rippleTextView.setOnClickListener(new InvokeClickListener(previewClickHandler, 5));
                previewHolder.binding.KeyboardContainer.refresh();
            }
        } else if (holder instanceof CustomizeListViewHolder && item instanceof CustomizeList) {
            CustomizeListViewHolder customizeHolder = (CustomizeListViewHolder) holder;
            CustomizeList customizeList = (CustomizeList) item;
            if (customizeList != null) {
                MoreAppsAdapter moreAppsAdapter = customizeHolder.adapter;
                List<ThemeItem> list = customizeList.getList();
                // Clears and refills the nested list on every bind, so a recycled row never shows
                // the list from its previous item; the full notifyDataSetChanged then rebinds
                // every nested cell.
                moreAppsAdapter.themes.clear();
                moreAppsAdapter.themes.addAll(list);
                moreAppsAdapter.notifyDataSetChanged();
            }
        } else if (holder instanceof TitleViewHolder && item instanceof TitleItem) {
            ((TitleViewHolder) holder).bind((TitleItem) item);
        } else if (holder instanceof ThemeViewHolder && item instanceof ThemeItem) {
            ThemeViewHolder themeHolder = (ThemeViewHolder) holder;
            ThemeItem data = (ThemeItem) item;
            Theme theme = data.getTheme();
            Resources resources = themeHolder.itemView.getResources();
            // The corner radius is read in pixels from the same dimension MoreAppsViewHolder uses,
            // so both kinds of theme thumbnail get matching corners.
            int radius = resources.getDimensionPixelSize(R.dimen.more_apps_item_corner);
            RequestBuilder<Drawable> builder = Glide.with(themeHolder.itemView.getContext()).load(theme.getThumbUrl())
                    .placeholder(R.drawable.promotion_theme_placeholder)
                    .transform(new RoundedCornerTransformation(radius));
            // Glide cancels any earlier request aimed at this image view, so a fast-recycled cell
            // does not end up with an older thumbnail.
            builder.into(themeHolder.binding.imageView);
            themeHolder.binding.imageView.setOnClickListener(new ThemeClickListener(themeHolder, data));
        } else if (holder instanceof NativeAdViewHolder && item instanceof NativeAdItem) {
            ((NativeAdViewHolder) holder).bind(((NativeAdItem) item).getAd());
        }
    }

    /**
     * Checks run top to bottom and the first match wins; an Item matching none of them gets
     * ad_placeholder_item, which onCreateViewHolder serves through its default branch.
     */
    @Override public int getItemViewType(int position) {
        Item item = items.get(position);
        return item instanceof PreviewItem ? R.layout.preview_keyboard_item
                : item instanceof CustomizeList ? R.layout.theme_customize_item
                        : item instanceof TitleItem ? R.layout.title_item
                                : item instanceof LoadingItem ? R.layout.loading_item
                                        : item instanceof NativeAdItem ? R.layout.native_ad_item
                                                : item instanceof ThemeItem ? R.layout.more_apps_item_no_title
                                                        : R.layout.ad_placeholder_item;
    }

    @Override public int getItemCount() {
        return items.size();
    }
}
