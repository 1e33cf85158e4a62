package clipboard.popup;

import android.view.View;

/**
 * A click listener that does nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {

    /**
     * Shared stateless instance; setting it makes a view consume taps without doing anything.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public void onClick(View v) {
        /* intentionally empty */
    }
}
