/*
 * Shows a list of ThemeItems with one more_apps_item cell per entry, and passes the click callback
 * given at construction into every holder. ThemeListAdapter fills themes by clearing it, refilling
 * it and calling notifyDataSetChanged. The base holder then records each item and loads its
 * thumbnail.
 */
package themes.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.neon.heart.love.R;
import com.bralerix.data.model.ThemeItem;

import databinding.MoreAppsItemBinding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsViewHolder> {

    /**
     * Read by position in onBindViewHolder and getItemCount; changes need a notify call to show on
     * screen.
     */
    public final ArrayList<ThemeItem> themes = new ArrayList<>();
    public final Function1<? super ThemeItem, Unit> onItemClick;

    public MoreAppsAdapter(Function1<? super ThemeItem, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public MoreAppsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_apps_item, parent, false);
        // Tracks the child being looked up, so a missing nameTV or previewIV is named in the
        // exception below.
        int missingId = R.id.nameTV;
        TextView nameView = ViewBindings.findChildViewById(view, R.id.nameTV);
        if (nameView != null) {
            missingId = R.id.previewIV;
            ImageView previewView = ViewBindings.findChildViewById(view, R.id.previewIV);
            if (previewView != null) {
                // Reached only when both children exist; the root of more_apps_item is cast to
                // FrameLayout for the binding.
                MoreAppsItemBinding binding = new MoreAppsItemBinding((FrameLayout) view, nameView, previewView);
                return new MoreAppsItemViewHolder(binding, onItemClick);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override public void onBindViewHolder(MoreAppsViewHolder holder, final int position) {
        holder.bind(themes.get(position));
    }

    @Override public int getItemCount() {
        return themes.size();
    }
}
