package adunit;

import androidx.annotation.NonNull;

/** One ad placement: the network, the format ("native", "interstitial" or "rewarded") and the unit id. */
public final class AdUnit {

    @NonNull public final String network;
    @NonNull public final String format;
    @NonNull public final String unitId;

    public AdUnit(@NonNull String network, @NonNull String format, @NonNull String unitId) {
        this.network = network;
        this.format = format;
        this.unitId = unitId;
    }

    /** Reads as network/format/unitId in log lines. */
    @Override
    public String toString() {
        return network + "/" + format + "/" + unitId;
    }
}
