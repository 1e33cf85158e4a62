/*
 * Holds one static check on Android input type values.
 */
package input;

import android.text.InputType;

/** Input type checks. */
public final class InputTypeUtils {

    /** True for the password variations of text and number fields. */
    public static boolean isSensitiveInputType(int inputType) {
        // Keeps only the class and variation bits, so flags do not matter: a text password field
        // with a multi-line flag still reduces to 0x81.
        int variation = inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }
}
