package androidx.appcompat.view.menu;

import com.bralerix.zallerio.model.ZalleRioResouce;

import app.zallerio.ZalleRioManager;

/** Cool-font helpers. */
public final class a_2 {

    public static ZalleRioResouce d(String id, String preview, boolean supportLowCase, boolean supportUpperCase, boolean flag) {
        ZalleRioResouce font = new ZalleRioResouce();
        font.ID = id;
        font.preview = preview;
        font.supportLowCase = supportLowCase;
        font.supportUpperCase = supportUpperCase;
        font.flag = flag;
        return font;
    }

    /** True in password and e-mail fields, where cool fonts are not offered. */
    public static boolean l() {
        return ZalleRioManager.getInstance().isEditorSupported();
    }
}
