/*
 * Wraps a theme thumbnail binding as a list row. It stores the click function that
 * ThemeClickListener invokes with the tapped theme, and it has no other behaviour.
 */
package themeholders;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.ThemeItem;

import databinding.MoreAppsItemNoTitleBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A theme thumbnail in a list; onClick gets the theme tapped. */
public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public final MoreAppsItemNoTitleBinding binding;
    public final Function1<? super ThemeItem, Unit> onClick;

    public ThemeViewHolder(MoreAppsItemNoTitleBinding binding, Function1<? super ThemeItem, Unit> onClick) {
        super(binding.rootView);
        this.binding = binding;
        this.onClick = onClick;
    }
}
