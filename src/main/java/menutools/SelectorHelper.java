/*
 * Inflates a cursor panel whose buttons act on the editor the keyboard types into. Two buttons
 * move the cursor one character. Three pass select all, copy and paste to the editor as
 * context-menu actions. Both paths get the current InputConnection through editor() and do nothing
 * when there is none.
 */
package menutools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.neon.heart.love.R;

/** Shows the cursor panel over the keys: left, right, select all, copy, paste. */
public final class SelectorHelper {
    public View view;

    public boolean isShowing() {
        return view != null && view.getParent() != null;
    }

    public void show(Context context, ViewGroup container, View anchor) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_selector_panel, container, false);
        view.findViewById(R.id.selector_left).setOnClickListener(v -> moveCursor(-1));
        view.findViewById(R.id.selector_right).setOnClickListener(v -> moveCursor(1));
        view.findViewById(R.id.selector_select_all).setOnClickListener(v -> perform(android.R.id.selectAll));
        view.findViewById(R.id.selector_copy).setOnClickListener(v -> perform(android.R.id.copy));
        view.findViewById(R.id.selector_paste).setOnClickListener(v -> perform(android.R.id.paste));
        container.addView(view);
    }

    public void hide(ViewGroup container) {
        container.removeView(view);
        view = null;
    }

    public static InputConnection editor() {
        // Null both when the keyboard service has no instance and when it has no input connection.
        return LatinIME.instance == null ? null : LatinIME.instance.getCurrentInputConnection();
    }

    public static void perform(int action) {
        InputConnection ic = editor();
        if (ic != null) {
            ic.performContextMenuAction(action);
        }
    }

    /** Moves the cursor by one char from the selection's end (right) or start (left). */
    public static void moveCursor(int by) {
        InputConnection ic = editor();
        ExtractedText text = ic == null ? null : ic.getExtractedText(new ExtractedTextRequest(), 0);
        if (text != null) {
            // Left starts from the lower end of the selection and right from the higher end, so a
            // selection collapses outward toward the side pressed. With a selection of 3..7, left
            // gives 2 and right gives 8.
            int pos = (by < 0 ? Math.min(text.selectionStart, text.selectionEnd)
                    : Math.max(text.selectionStart, text.selectionEnd)) + by;
            // Clamped to 0..text length, so at position 0 a left press stays at 0, and at the end
            // a right press stays at the end.
            pos = Math.max(0, Math.min(text.text.length(), pos));
            ic.setSelection(pos, pos);
        }
    }
}
