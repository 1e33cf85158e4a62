/*
 * Produces three word suggestions for the current locale and relays prediction settings to a
 * PredictionController. A lazily created shared instance owns a SuggestionStore, a
 * SuggestionHelper and the controller. clearCache and reset empty the store, and disable turns the
 * controller off. The mode, learning, start and stop calls translate or filter integer codes
 * before passing them on. getSuggestions takes no input: it builds a ten-word list for the
 * locale's language, takes one random word from each of three index ranges and wraps them in a
 * SuggestionResult.
 */
package prediction;

import com.android.inputmethod.core.dictionary.internal.Dictionary;

import locales.LocaleHolder;
import suggestion.SuggestionResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public final class SuggestionEngine {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed engine
     * to other threads.
     */
    public static volatile SuggestionEngine instance;
    public SuggestionStore store;
    public SuggestionHelper helper;
    public PredictionController controller;
    /**
     * Creates all three collaborators eagerly, so each field is non-null unless later reassigned;
     * the constructor is public, so instances outside getInstance are possible.
     */
    public SuggestionEngine() {
        this.helper = new SuggestionHelper();
        this.store = new SuggestionStore();
        this.controller = new PredictionController();
    }

    /**
     * Checks the field outside the lock for the fast path and again inside it, so two threads
     * racing on first use still create only one engine.
     */
    public static SuggestionEngine getInstance(){
        if (instance == null){
            synchronized (SuggestionEngine.class){
                if (instance == null){
                    instance = new SuggestionEngine();
                }
            }
        }
        return instance;
    }


    /**
     * Does no setup; it only throws a NullPointerException when helper has been set to null.
     */
    public final void init(){
        Objects.requireNonNull(helper);
    }

    /**
     * Delegates to the store, which reset also uses.
     */
    public final void clearCache() {
        this.store.clear();
    }

    /**
     * Copies the controller into a local before locking, so the monitor locked and the object
     * changed are the same even if the field is reassigned meanwhile. Start and stop check
     * isActive before acting.
     */
    public final void disable() {
        PredictionController current = this.controller;
        synchronized (current) {
            current.active = false;
        }
    }

    /**
     * Only clears the store; controller state is left as it is.
     */
    public final void reset() {
        clearCache();
    }

    // Maps the caller's mode index (0, 1, 2) to the controller's mode codes (2, 1, 3).
    public final void setLearningEnabled(int effectFlag, boolean isLearning) {
        // The boolean becomes 1 or 0, e.g. effectFlag 2 with learning on calls setLearning(3, 1);
        // any effectFlag outside 0 to 2 is ignored without error.
        Objects.requireNonNull(this.controller);
        switch (effectFlag) {
            case 0:
                this.controller.setLearning(2, isLearning ? 1 : 0);
                break;
            case 1:
                this.controller.setLearning(1, isLearning ? 1 : 0);
                break;
            case 2:
                this.controller.setLearning(3, isLearning ? 1 : 0);
                break;
        }
    }

    // Maps the caller's mode index (0, 1, 2) to the controller's mode codes (2, 1, 3).
    public final void setSuggestionMode(int predictionMode) {
        // Values outside 0 to 2 fall through the switch, so no setMode call is made; e.g. 1 passes
        // straight through as 1.
        Objects.requireNonNull(this.controller);
        switch (predictionMode) {
            case 0:
                this.controller.setMode(2);
                break;
            case 1:
                this.controller.setMode(1);
                break;
            case 2:
                this.controller.setMode(3);
                break;
        }
    }

    /**
     * Unlike setSuggestionMode, codes pass through unchanged, and only 1 and 2 are accepted; 0, 3
     * or anything else is dropped, as is every call while the controller is inactive.
     */
    public final void startPrediction(int predictionMode ) {
        if (controller.isActive()) {
            switch(predictionMode) {
                case 1:
                    this.controller.start(1);
                    break;
                case 2:
                    this.controller.start(2);
                    break;
            }
        }

    }

    /**
     * Mirrors startPrediction: the same accepted codes and the same inactive check.
     */
    public final void stopPrediction(int predictionMode ) {
        if (controller.isActive()) {
            switch(predictionMode) {
                case 1:
                    this.controller.stop(1);
                    break;
                case 2:
                    this.controller.stop(2);
                    break;
            }
        }

    }



    /**
     * Throws if controller is null even though the controller is not used afterwards; the result
     * depends only on the locale and randomness.
     */
    public final SuggestionResult getSuggestions() {
        Objects.requireNonNull(controller);

        // A null locale leaves _lang empty, which matches no code and selects the innermost
        // default list; LocaleHolder.instance must be set, or this line throws.
        Locale locale = LocaleHolder.instance.getLocale();
        String _lang = "";
        if (locale != null) {
            _lang =  locale.getLanguage();
        }
        // Ten common words for the current language; one is picked from each of three slices.
        ArrayList<String> spList = new ArrayList<>();
        String lastWord;
        // Each test accepts a bare code such as es or one followed by an underscore; a language
        // matching none of the eleven codes falls through to the innermost list.
        if (!"in".equals(_lang) && !_lang.startsWith("in_")) {
            if (!"es".equals(_lang) && !_lang.startsWith("es_")) {
                if (!"pt".equals(_lang) && !_lang.startsWith("pt_")) {
                    if (!"de".equals(_lang) && !_lang.startsWith("de_")) {
                        if (!"fr".equals(_lang) && !_lang.startsWith("fr_")) {
                            if (!"ru".equals(_lang) && !_lang.startsWith("ru_")) {
                                if (!"tl".equals(_lang) && !_lang.startsWith("tl_")) {
                                    if (!"ar".equals(_lang) && !_lang.startsWith("ar_")) {
                                        if (!"iw".equals(_lang) && !_lang.startsWith("iw_")) {
                                            if (!"fa".equals(_lang) && !_lang.startsWith("fa_")) {
                                                if (!"ur".equals(_lang) && !_lang.startsWith("ur_")) {
                                                    // Default list: four words, then four more, then
                                                    // one, and the lastWord appended after the nested
                                                    // branches brings it to ten.
                                                    Collections.addAll(spList, "I", "ok", "I'm", "no");
                                                    Collections.addAll(spList, "yes", "lol", "oh", "you");
                                                    spList.add("how");
                                                    lastWord = "hi";
                                                } else {
                                                    Collections.addAll(spList,
                                                            "\u0627\u0646\u0627",
                                                            "\u0644\u0627",
                                                            "\u0645\u0634",
                                                            "\u0627\u0644\u0644\u0647");
                                                    Collections.addAll(spList,
                                                            "\u0645",
                                                            "\u0627",
                                                            "\u0627\u0646\u062a",
                                                            "\u0628\u0633");
                                                    spList.add("\u0637\u0628");
                                                    lastWord = "\u0647\u0648";
                                                }
                                            } else {
                                                Collections.addAll(spList,
                                                        "\u0633\u0644\u0627\u0645",
                                                        "\u0645\u0646",
                                                        "\u0627\u0631\u0647",
                                                        "\u0646\u0647");
                                                Collections.addAll(spList,
                                                        "\u062a\u0648",
                                                        "\u0628\u0627\u0634\u0647",
                                                        "\u062e\u0628",
                                                        "\u0646");
                                                spList.add("\u0686\u0631\u0627");
                                                lastWord = "\u0627\u0632";
                                            }
                                        } else {
                                            Collections.addAll(spList,
                                                    "\u05d0\u05e0\u05d9",
                                                    "\u05dc\u05d0",
                                                    "\u05de\u05d4",
                                                    "\u05db\u05df");
                                            Collections.addAll(spList,
                                                    "\u05d6\u05d4",
                                                    "\u05d8\u05d5\u05d1",
                                                    "\u05d0\u05ea",
                                                    "\u05d0\u05d6");
                                            spList.add("\u05d0\u05d1\u05dc");
                                            lastWord = "\u05d9\u05e9";
                                        }
                                    } else {
                                        Collections.addAll(spList,
                                                "\u0644\u0627",
                                                "\u0627\u0646\u0627",
                                                "\u0627\u064a",
                                                "\u0628\u0633");
                                        Collections.addAll(spList,
                                                "\u0645\u0634",
                                                "\u0627\u0647",
                                                "\u0648\u0627\u0644\u0644\u0647",
                                                "\u0627\u0644\u0644\u0647");
                                        spList.add("\u0627\u0646\u062a");
                                        lastWord = "\u0627\u064a\u0647";
                                    }
                                } else {
                                    Collections.addAll(spList, "ok", "wala", "di", "ano");
                                    Collections.addAll(spList, "haha", "i", "sige", "sa");
                                    spList.add("hindi");
                                    lastWord = "may";
                                }
                            } else {
                                Collections.addAll(spList,
                                        "\u044f",
                                        "\u0430",
                                        "\u043d\u0443",
                                        "\u0434\u0430");
                                Collections.addAll(spList,
                                        "\u043d\u0435",
                                        "\u0442\u044b",
                                        "\u044d\u0442\u043e",
                                        "\u043f\u0440\u0438\u0432\u0435\u0442");
                                spList.add(
                                        "\u0445\u043e\u0440\u043e\u0448\u043e");
                                lastWord = "\u0442\u0430\u043a";
                            }
                        } else {
                            Collections.addAll(spList, "oui", "ok", "je", "tu");
                            Collections.addAll(spList, "hhh", "et", "merci", "mais");
                            spList.add("non");
                            lastWord = "c'est";
                        }
                    } else {
                        Collections.addAll(spList, "ja", "ich", "ok", "was");
                        Collections.addAll(spList, "und", "das", "du", "wie");
                        spList.add("ne");
                        lastWord = "aber";
                    }
                } else {
                    Collections.addAll(spList, "eu", "e", "ta", "não");
                    Collections.addAll(spList, "oi", "vou", "sim", "to");
                    spList.add("a");
                    lastWord = "bom";
                }
                // Shared tail for every branch nested under the es test: each one set lastWord,
                // and adding it here makes the tenth entry. The es and in branches add their tenth
                // word themselves.
                spList.add(lastWord);
            } else {
                Collections.addAll(spList, "si", "y", "no", "ya");
                Collections.addAll(spList, "que", "hola", "yo", "pero");
                // This branch adds its two final words directly and does not set lastWord.
                spList.add("te");
                spList.add("a");
            }
        } else {
            Collections.addAll(spList, "iya", "aku", "ya", "ok");
            Collections.addAll(spList, "oh", "di", "iyo", "y");
            spList.add("gk");
            lastWord = "apa";
            spList.add(lastWord);
        }

        ArrayList<String> resultSpList = new ArrayList<>();
        // The ranges are indices 0 to 2, 3 to 6 and 7 to 9, so the three picks never share an
        // index and every list needs at least ten words; nextInt(4) returning 2, for example,
        // picks index 5.
        resultSpList.add(spList.get(new Random().nextInt(3)));
        resultSpList.add(spList.get(3 + new Random().nextInt(4)));
        resultSpList.add(spList.get(7 + new Random().nextInt(3)));

        ArrayList<SuggestionResult.Suggestion> results = new ArrayList<>();
        Iterator<String> it = resultSpList.iterator();
        while(it.hasNext()) {
            String item = it.next();
            // Every suggestion is built with the same fixed extra values and an
            // application-defined dictionary type, so only the word differs among the three.
            SuggestionResult.Suggestion suggestion = new SuggestionResult.Suggestion(item, null, Integer.MAX_VALUE, 6,
                    Dictionary.DICTIONARY_APPLICATION_DEFINED, -1, -1);
            results.add(suggestion);
        }

        // The three suggestions keep range order: first from indices 0 to 2, then 3 to 6, then 7
        // to 9.
        return new SuggestionResult(results, false, false, false);
    }
}
