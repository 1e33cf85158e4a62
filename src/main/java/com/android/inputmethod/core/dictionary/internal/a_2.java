package com.android.inputmethod.core.dictionary.internal;

/** A source of suggested words. */
public class a_2 {
    /** Words the app supplies itself. */
    public static final a_2 DICTIONARY_APPLICATION_DEFINED = new a_2("application_defined");

    public final String name;

    public a_2(String name) {
        this.name = name;
    }
}
