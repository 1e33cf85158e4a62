package themeholders;

import android.view.View;

import com.bralerix.data.model.ThemeItem;

/** Hands the tapped theme to its holder's click function; the EMPTY skeleton is ignored. */
public final class ThemeClickListener implements View.OnClickListener {
    public final ThemeViewHolder holder;
    public final ThemeItem item;

    public ThemeClickListener(ThemeViewHolder holder, ThemeItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item != ThemeItem.Companion.getEMPTY()) {
            holder.onClick.invoke(item);
        }
    }
}
