package com.android.inputmethod.core.dictionary.internal;

/** A source of suggested words. */
public class Dictionary {
    /** Words the app supplies itself. */
    public static final Dictionary DICTIONARY_APPLICATION_DEFINED = new Dictionary("application_defined");

    public final String name;

    public Dictionary(String name) {
        this.name = name;
    }
}
