/*
 * Lists ApplySucceedItem rows, each shown as one TextView with its title and a start-side icon.
 * The list is not copied, so later changes to it show after the next notify. A tap on a row goes
 * to an ActionClickListener built with that row's item.
 */
package applied;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.ApplySucceedItem;
import com.ikeyboard.theme.neon.heart.love.R;

import java.util.List;

import clipboard.popup.ActionClickListener;

/** The next steps after a theme is applied; a tap runs the row's action. */
public final class ApplySucceedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<ApplySucceedItem> items;

    public ApplySucceedAdapter(List<ApplySucceedItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply_succeed, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ApplySucceedItem item = items.get(position);
        // The cast requires the root of item_apply_succeed to be a TextView.
        TextView title = (TextView) holder.itemView;
        title.setText(item.title);
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0);
        // The listener is set again on every bind, so a recycled row acts on the item it now
        // shows.
        holder.itemView.setOnClickListener(new ActionClickListener(item, 2));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
