package listeners;

import android.view.View;

import clipboard.popup.ClipboardFloatView;
import databinding.FragmentKeyboardHomeBinding;
import manager.ClipboardDataManager;
import zalnovex.HomeFragment;

/**
 * A click listener that carries a single [target] object as context.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1: { // ClipboardFloatView: yes in the clear-all popup
                ClipboardFloatView self = (ClipboardFloatView) target;
                ClipboardDataManager.getInstance().clearAll();
                self.dismissPopup();
                return;
            }
            case 3: { // HomeFragment: the DIY button goes to the customize tab
                HomeFragment self = (HomeFragment) target;
                ((FragmentKeyboardHomeBinding) self.binding).viewPager2.setCurrentItem(self.homePagerAdapter.tabTypes.indexOf(5));
                return;
            }
        }
    }
}
