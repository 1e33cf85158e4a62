/*
 * Builds a ZalleRioResouce from the given values, setting exactly the five fields it is passed,
 * one for each parameter.
 */
package app.zallerio;

import com.bralerix.zallerio.model.ZalleRioResouce;

/** Builds the built-in cool fonts. */
public final class ZalleRioFonts {

    public static ZalleRioResouce newFont(String id, String preview, boolean supportLowCase, boolean supportUpperCase, boolean flag) {
        ZalleRioResouce font = new ZalleRioResouce();
        font.ID = id;
        font.preview = preview;
        font.supportLowCase = supportLowCase;
        font.supportUpperCase = supportUpperCase;
        font.flag = flag;
        return font;
    }
}
