package keyboard;

import android.content.res.Resources;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;
import com.ikeyboard.theme.neon.heart.love.R;

import runtime.AppRuntime;
import source.UiSource;
import utils.PreferenceStore;

/** Keyboard-wide switches and sizes. */
public final class FeatureFlags {
    /** The UI that last opened settings or the size dialog, for attributing what follows. */
    public static UiSource lastSource;

    /** The user-experience logging switch, stored under "experience_logging"; off by default. */
    public static boolean isExperienceLoggingEnabled() {
        return PreferenceStore.getBoolean("experience_logging", false);
    }

    public static void logSource(UiSource source) {
        lastSource = source;
    }

    public static int screenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The running keyboard's keys, or null. */
    public static KeyboardView getKeyboardView() {
        LatinIME ime = LatinIME.instance;
        return ime == null ? null : ime.keyboardView;
    }

    /** The key area's height (set in the size dialog) plus stripHeight, in px. */
    public static int toKeyboardHeight(int stripHeight) {
        Resources res = AppRuntime.getInstance().getContext().getResources();
        return PreferenceStore.getInt("keyboard_height", res.getDimensionPixelSize(R.dimen.keyboard_height)) + stripHeight;
    }

    /** The whole keyboard's height, suggestion strip included, in px. */
    public static int getKeyboardHeight() {
        Resources res = AppRuntime.getInstance().getContext().getResources();
        return toKeyboardHeight(res.getDimensionPixelSize(R.dimen.suggestions_strip_height));
    }

    public static int getKeyboardWidth() {
        KeyboardView view = getKeyboardView();
        return view != null && view.getWidth() > 0 ? view.getWidth() : screenWidth();
    }
}
