package com.bralerix.data.model;

import android.view.View;

/** A row showing a loaded native ad. */
public final class NativeAdItem implements Item {
    public final View ad;

    public NativeAdItem(View ad) {
        this.ad = ad;
    }

    public View getAd() {
        return ad;
    }
}
