package app.zallerio;

import com.bralerix.zallerio.model.ZalleRioResouce;

/** Cool-font helpers. */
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

    /** True in password and e-mail fields, where cool fonts are not offered. */
    public static boolean isEditorSupported() {
        return ZalleRioManager.getInstance().isEditorSupported();
    }
}
