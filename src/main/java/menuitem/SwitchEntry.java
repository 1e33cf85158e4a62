package menuitem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ikeyboard.theme.neon.heart.love.R;

/**
 * An on/off menu cell: shown in the state stateProvider gives; a tap flips checked, swaps the icon,
 * then calls the listener.
 */
public final class SwitchEntry extends MenuEntry {
    public final Context context;
    public int onIconRes;
    public int offIconRes;
    /** The boolean preference that mirrors the state. */
    public String prefKey;
    public StateProvider stateProvider;
    public Listener listener;
    public boolean checked;

    public interface StateProvider {
        boolean isEnabled();
    }

    public interface Listener {
        void onToggle(SwitchEntry entry);
    }

    public SwitchEntry(Context context) {
        this.context = context;
    }

    @Override
    public void bind(View itemView) {
        checked = stateProvider.isEnabled();
        iconRes = checked ? onIconRes : offIconRes;
        super.bind(itemView);
        itemView.setActivated(checked);
    }

    @Override
    public void onClick(View view) {
        checked = !checked;
        iconRes = checked ? onIconRes : offIconRes;
        ((ImageView) itemView.findViewById(R.id.menu_icon)).setImageResource(iconRes);
        itemView.setActivated(checked);
        listener.onToggle(this);
    }
}
