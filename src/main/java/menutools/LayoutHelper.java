/*
 * Inflates a two-button panel into a container. Each button swaps the keyboard's rows for the
 * letter or number set, rebuilds the keys and closes the panels. show sets the view that hide and
 * isShowing read.
 */
package menutools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;
import com.ikeyboard.theme.neon.heart.love.R;

/** Shows the layout chooser over the keys: letters or numbers. */
public final class LayoutHelper {
    public View view;

    public boolean isShowing() {
        // Only an attached view counts as showing: a view already removed from its parent reports
        // false even before hide clears it.
        return view != null && view.getParent() != null;
    }

    public void show(Context context, ViewGroup container, View anchor) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_layout_panel, container, false);
        view.findViewById(R.id.layout_letters).setOnClickListener(v -> choose(KeyboardView.LETTER_ROWS));
        view.findViewById(R.id.layout_numbers).setOnClickListener(v -> choose(KeyboardView.NUMBER_ROWS));
        container.addView(view);
    }

    public void hide(ViewGroup container) {
        container.removeView(view);
        view = null;
    }

    /** Puts rows on the keyboard and returns to the keys. */
    public void choose(String[] rows) {
        LatinIME ime = LatinIME.instance;
        ime.keyboardView.rows = rows;
        // Rows are assigned before buildKeys so the rebuild uses the chosen set. LatinIME.instance
        // must be set here, since it is read with no null check.
        ime.keyboardView.buildKeys();
        ime.closePanels();
    }
}
