/*
 * A row whose RecyclerView scrolls theme cards sideways. The constructor wires a MoreAppsAdapter
 * to the row's list and gives it the click function, so a tapped card reaches the caller's
 * onClick.
 */
package themeholders;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.ThemeItem;

import databinding.ThemeCustomizeItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import themes.more.MoreAppsAdapter;

/** A horizontal carousel of theme cards. */
public final class CustomizeListViewHolder extends RecyclerView.ViewHolder {
    public final MoreAppsAdapter adapter;

    public CustomizeListViewHolder(ThemeCustomizeItemBinding binding, Function1<? super ThemeItem, Unit> onClick) {
        super(binding.rootView);
        // Made once per holder, so a recycled row reuses the same adapter.
        adapter = new MoreAppsAdapter(onClick);
        binding.customizeList.setLayoutManager(new LinearLayoutManager(binding.rootView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        binding.customizeList.setAdapter(adapter);
    }
}
