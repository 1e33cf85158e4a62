package prediction;

/** Suggestion helper that SuggestionEngine.init requires. */
public final class SuggestionHelper {
}
