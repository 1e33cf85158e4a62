/*
 * The result of one suggestion pass: the candidate words, plus flags for whether the typed word is
 * valid, whether auto-correction will apply and whether the words are predictions. Each Suggestion
 * carries a word with its score, kind, source dictionary and context. All fields are set once in
 * the constructors.
 */
package suggestion;

import java.util.ArrayList;

import com.android.inputmethod.core.dictionary.internal.Dictionary;

/** The words shown in the suggestion strip. */
public final class SuggestionResult {
    /**
     * The list is kept as passed, so any later change the caller makes to it shows through here.
     */
    public final ArrayList<Suggestion> words;
    public final boolean typedWordValid;
    public final boolean willAutoCorrect;
    public final boolean isPrediction;

    public SuggestionResult(ArrayList<Suggestion> words, boolean typedWordValid, boolean willAutoCorrect, boolean isPrediction) {
        this.words = words;
        this.typedWordValid = typedWordValid;
        this.willAutoCorrect = willAutoCorrect;
        this.isPrediction = isPrediction;
    }

    public static final class Suggestion {
        public final String word;
        public final String prevWordsContext;
        public final int score;
        public final int kind;
        public final Dictionary sourceDict;
        public final int indexOfTouchPointOfSecondWord;
        public final int autoCommitFirstWordConfidence;

        public Suggestion(String word, String prevWordsContext, int score, int kind, Dictionary sourceDict,
                          int indexOfTouchPointOfSecondWord, int autoCommitFirstWordConfidence) {
            this.word = word;
            this.prevWordsContext = prevWordsContext;
            this.score = score;
            this.kind = kind;
            this.sourceDict = sourceDict;
            this.indexOfTouchPointOfSecondWord = indexOfTouchPointOfSecondWord;
            this.autoCommitFirstWordConfidence = autoCommitFirstWordConfidence;
        }
    }
}
