package com.bralerix.zallerio;

import utils.PreferenceStore;

/** The current cool-font style: the applied font's preview, kept under "zallerio_style". */
public final class ZalleRio {
    public static String sZalleRioStyle = PreferenceStore.getString("zallerio_style");
}
