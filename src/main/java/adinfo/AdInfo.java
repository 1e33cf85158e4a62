package adinfo;

import androidx.annotation.NonNull;

import adunit.AdUnit;

/** A loaded ad: its oid and the placement it was loaded for. */
public final class AdInfo {

    @NonNull public final String oid;
    @NonNull public final AdUnit adUnit;

    public AdInfo(@NonNull String oid, @NonNull AdUnit adUnit) {
        this.oid = oid;
        this.adUnit = adUnit;
    }
}
