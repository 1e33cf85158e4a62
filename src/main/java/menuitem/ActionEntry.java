package menuitem;

import android.view.View;

/** A menu cell that runs its listener; anchorView is the cell tapped. */
public final class ActionEntry extends MenuEntry {
    public Listener clickListener;
    public View anchorView;

    public interface Listener {
        void onClick(ActionEntry entry);
    }

    @Override
    public void onClick(View view) {
        anchorView = view;
        clickListener.onClick(this);
    }
}
