package zalnovex;

import android.view.View;

import com.bralerix.ui.settings.AppSettingsActivity;

/**
 * A click listener that carries a single [target] object as context.
 */
public final class AppMoreClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public AppMoreClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 3: { // HomeFragment: the toolbar's "more" icon opens the app settings
                HomeFragment self = (HomeFragment) target;
                AppSettingsActivity.Companion.start(self.requireActivity());
                return;
            }
        }
    }
}
