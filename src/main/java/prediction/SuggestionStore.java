/*
 * Holds a list of suggestion results that clear empties in place. The list itself is never
 * replaced.
 */
package prediction;

import java.util.ArrayList;

import suggestion.SuggestionResult;

/** Cached suggestion data. */
public final class SuggestionStore {
    public final ArrayList<SuggestionResult> results = new ArrayList<>();

    public void clear() {
        results.clear();
    }
}
