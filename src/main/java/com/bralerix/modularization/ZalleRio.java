package com.bralerix.modularization;

import android.content.Context;

import com.bralerix.zallerio.model.ZalleRioResouce;

import app.zallerio.ZalleRioManager;
import utils.PreferenceStore;

/** The cool-font engine: which style the keyboard types in. */
public final class ZalleRio {
    public static final ZalleRio INSTANCE = new ZalleRio();

    public static ZalleRio getInstance() {
        return INSTANCE;
    }

    /** True while there are cool fonts to offer. */
    public static boolean isSupport() {
        return !ZalleRioManager.getInstance().getFontsExceptDefault().isEmpty();
    }

    public String getZalleRioStyle() {
        return com.bralerix.zallerio.ZalleRio.sZalleRioStyle;
    }

    /** Makes style current, keeps it across restarts and records font as the applied one. */
    public void writeZalleRioStyle(Context context, String style, ZalleRioResouce font) {
        com.bralerix.zallerio.ZalleRio.sZalleRioStyle = style;
        PreferenceStore.putString("zallerio_style", style);
        ZalleRioManager.getInstance().setAppliedFont(font);
    }
}
