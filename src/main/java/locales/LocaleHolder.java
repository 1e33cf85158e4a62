package locales;

import java.util.Locale;

/** The keyboard's input language. */
public final class LocaleHolder {
    public static LocaleHolder instance;
    public Locale locale;

    public LocaleHolder(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }
}
