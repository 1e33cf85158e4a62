/*
 * Test helper that starts LatinIME the way the system does and connects it to a real EditText on a
 * live activity screen. The constructor resets the static font state, creates the service and its
 * input method interface, opens input on the field's own InputConnection with the given input
 * type, then creates the input view, adds it below the field and starts it. Tests then press keys
 * by code through key and type, which search the keyboard view depth-first for a TextView tagged
 * with that code.
 */
package com.android.inputmethod.latin;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralerix.plugin.manager.App;

import org.robolectric.Robolectric;

import app.zallerio.ZalleRioManager;

/** Starts LatinIME on a text field, as the system does, for the tests. */
public final class KeyboardHost {
    public final LatinIME ime;
    public final EditText edit;
    public final View inputView;
    /** The app's screen with the text field above and the keyboard below. */
    public final LinearLayout screen;

    public KeyboardHost(int inputType) {
        // The font singleton and style are static, so they are cleared before the service is
        // created; otherwise a font applied in an earlier test would carry into this keyboard.
        ZalleRioManager.instance = null;
        com.bralerix.zallerio.ZalleRio.sZalleRioStyle = null;
        ime = Robolectric.buildService(LatinIME.class).create().get();
        ime.onCreateInputMethodInterface();
        edit = new EditText(App.getContext());
        edit.setInputType(inputType);
        screen = new LinearLayout(App.getContext());
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(edit);
        // The screen is set as an activity's content so the field is attached to a window and can
        // take focus.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(screen);
        edit.requestFocus();
        EditorInfo info = new EditorInfo();
        info.inputType = inputType;
        // The EditorInfo is filled by the field's own onCreateInputConnection, so the keyboard
        // sees the same input type as the field.
        ime.inputMethod.startInput(edit.onCreateInputConnection(info), info);
        inputView = ime.onCreateInputView();
        screen.addView(inputView);
        // onStartInputView needs the input view created and attached first, with the editor info
        // that startInput stored.
        ime.onStartInputView(ime.getCurrentInputEditorInfo(), false);
    }

    public KeyboardHost() {
        this(InputType.TYPE_CLASS_TEXT);
    }

    /** Taps the keys whose codes are the letters of text. */
    public void type(String text) {
        for (char c : text.toCharArray()) {
            // key returns null when no key has that code, so a character without a key makes type
            // fail with a NullPointerException.
            key(c).performClick();
        }
    }

    public TextView key(int code) {
        return find(ime.keyboardView, code);
    }

    public static TextView find(View view, int code) {
        // The tag must be an Integer equal to the code; a char such as 'h' is widened to 104
        // before the comparison, and the first match in child order wins.
        if (view instanceof TextView && Integer.valueOf(code).equals(view.getTag())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), code);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
