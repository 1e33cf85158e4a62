/*
 * Wraps one Locale, writing its language to PreferenceStore on each set and rebuilding it from
 * there in load.
 */
package locales;

import java.util.Locale;

import utils.PreferenceStore;

/** The keyboard's input language, kept under "keyboard_language". */
public final class LocaleHolder {
    public static LocaleHolder instance;
    public Locale locale;

    public LocaleHolder(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
        // Only the language is stored, so en_GB is saved as en and load returns a Locale with no
        // country.
        PreferenceStore.putString("keyboard_language", locale.getLanguage());
    }

    /** The stored language, else the device's. */
    public static LocaleHolder load() {
        String language = PreferenceStore.getString("keyboard_language");
        return new LocaleHolder(language == null ? Locale.getDefault() : new Locale(language));
    }
}
