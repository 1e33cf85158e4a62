/*
 * Concrete holder for a more_apps_item cell. The base class records the item, loads the thumbnail
 * and handles clicks, and this subclass adds the theme name. It caches previewIV so that the base
 * bind can reach it through getPreviewImage.
 */
package themes.more;

import android.widget.ImageView;

import com.bralerix.data.model.ThemeItem;

import databinding.MoreAppsItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MoreAppsItemViewHolder extends MoreAppsViewHolder {

    public static final Companion Companion = new Companion();

    public final MoreAppsItemBinding binding;
    public final ImageView previewView;

    public MoreAppsItemViewHolder(MoreAppsItemBinding binding, Function1<? super ThemeItem, Unit> onItemClick) {
        super(binding.rootView, onItemClick);
        this.binding = binding;
        // binding 的初始化会在 ViewHolder 抽象类初始化之后
        previewView = binding.previewIV;
    }

    @Override
    public ImageView getPreviewImage() {
        return previewView;
    }

    @Override
    public void bind(ThemeItem data) {
        // Must run first, because the base call records the item for clicks and starts the
        // thumbnail load before the name is set.
        super.bind(data);
        binding.nameTV.setText(data.getTheme().getName());
    }

    public static final class Companion {
    }
}
