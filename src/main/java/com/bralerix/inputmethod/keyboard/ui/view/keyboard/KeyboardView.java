/*
 * Builds an on-screen keyboard out of nested LinearLayouts of TextViews, each tagged with its key
 * code. buildKeys lays out one row per entry in rows plus a final space-and-enter row, then calls
 * refreshKeys to label the keys from their tags. A tap reaches onKey through onClick and is sent
 * to the current input connection of the running LatinIME. Both labelling and typing ask
 * ZalleRioManager whether the editor is supported: if so, the plain character is used, otherwise
 * convertChar's styled text.
 */
package com.bralerix.inputmethod.keyboard.ui.view.keyboard;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.neon.heart.love.R;

import app.zallerio.ZalleRioManager;
import service.ServiceKeys;
import service.ServiceManager;
import settings.KeyboardSettings;

/**
 * The keys: QWERTY letters (or numbers), delete, space and enter. Letters show and type in the applied cool
 * font, except in password and e-mail fields.
 */
public class KeyboardView extends LinearLayout implements View.OnClickListener {
    /**
     * Letter keys use their own char value as the code; these three special codes never appear in
     * LETTER_ROWS or NUMBER_ROWS, so the tags cannot clash.
     */
    public static final int CODE_DELETE = -5;
    public static final int CODE_ENTER = 10;
    public static final int CODE_SPACE = 32;
    public static final String[] LETTER_ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
    public static final String[] NUMBER_ROWS = {"1234567890", "-/:;()$&@\"", ".,?!'"};

    /**
     * Assigning rows changes nothing on screen until buildKeys runs again.
     */
    public String[] rows = LETTER_ROWS;

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        buildKeys();
    }

    public final void buildKeys() {
        removeAllViews();
        for (int i = 0; i < rows.length; i++) {
            LinearLayout row = addRow();
            for (int j = 0; j < rows[i].length(); j++) {
                addKey(row, rows[i].charAt(j), 1);
            }
            // The delete key is added only to the last character row, with weight 1.5; in the
            // letter layout, "zxcvbnm" gives 7 keys of weight 1 plus delete, 8.5 in total.
            if (i == rows.length - 1) {
                addKey(row, CODE_DELETE, 1.5F);
            }
        }
        LinearLayout row = addRow();
        // The weights 6 and 2 give space three quarters of the bottom row and enter one quarter.
        addKey(row, CODE_SPACE, 6);
        addKey(row, CODE_ENTER, 2);
        refreshKeys();
    }

    public final LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        // Height 0 with weight 1 gives every row an equal share of the height; both layouts have 4
        // rows, each a quarter.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        return row;
    }

    public final void addKey(LinearLayout row, int code, float weight) {
        TextView key = new TextView(getContext());
        // The tag is the only link from a key view to its code; refreshKeys and onClick cast it
        // back to Integer.
        key.setTag(code);
        key.setGravity(Gravity.CENTER);
        key.setTextColor(0xFFFFFFFF);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        key.setBackgroundResource(R.drawable.key_background);
        key.setOnClickListener(this);
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, weight);
        // A 2dp margin converted to pixels, for example 6 px on each side at density 3.0.
        int margin = (int) (2 * getResources().getDisplayMetrics().density);
        params.setMargins(margin, margin, margin, margin);
        row.addView(key, params);
    }

    /** Labels every key again, so a newly applied font shows. */
    public final void refreshKeys() {
        // When true, keys show their raw characters instead of the converted font text.
        boolean plain = ZalleRioManager.getInstance().isEditorSupported();
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout row = (LinearLayout) getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                TextView key = (TextView) row.getChildAt(j);
                int code = (Integer) key.getTag();
                key.setText(code == CODE_DELETE ? "\u232b" : code == CODE_ENTER ? "\u21b5" : code == CODE_SPACE ? ""
                        : plain ? String.valueOf((char) code) : ZalleRioManager.getInstance().convertChar(code, true));
            }
        }
    }

    @Override
    public void onClick(View v) {
        onKey((Integer) v.getTag());
    }

    /** Types one key into the editor of the running keyboard. */
    public final void onKey(int code) {
        KeyboardSettings settings = (KeyboardSettings) ServiceManager.get(ServiceKeys.SERVICE_SETTING);
        if (settings.isVibrateEnabled()) {
            ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
        }
        LatinIME ime = LatinIME.instance;
        // Without a running keyboard or a connected editor, the key press only vibrates and
        // nothing is typed.
        if (ime == null || ime.getCurrentInputConnection() == null) {
            return;
        }
        InputConnection ic = ime.getCurrentInputConnection();
        if (code == CODE_DELETE) {
            // The selection, or else the code point before the cursor.
            CharSequence before = ic.getTextBeforeCursor(2, 0);
            // A non-empty selection is replaced with empty text, which deletes exactly the
            // selection.
            if (!TextUtils.isEmpty(ic.getSelectedText(0))) {
                ic.commitText("", 1);
            } else {
                // Deleting 2 units when the two chars before the cursor form a surrogate pair
                // removes a whole emoji. For example, in "a😀" the last two chars are the high and
                // low surrogate, so 2 is deleted, not half of the emoji.
                ic.deleteSurroundingText(before != null && before.length() == 2
                        && Character.isSurrogatePair(before.charAt(0), before.charAt(1)) ? 2 : 1, 0);
            }
        } else if (code == CODE_ENTER) {
            // Enter goes through the IME's sendKeyChar rather than being committed as text.
            ime.sendKeyChar('\n');
        } else if (ZalleRioManager.getInstance().isEditorSupported()) {
            // Letters are cast back from their code to the char they came from.
            ic.commitText(String.valueOf((char) code), 1);
        } else {
            ic.commitText(ZalleRioManager.getInstance().convertChar(code, false), 1);
        }
    }
}
