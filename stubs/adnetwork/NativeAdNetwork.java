/*
 * Stand-in for the ad network, which is not rebuilt in this project: it "loads" one native ad, a
 * plain view labelled "Ad", and reports the load to the session.
 */
package adnetwork;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import adsession.AdSession;

public final class NativeAdNetwork {

    /** Sends load started and loaded for oid to the session and returns the ad's view. */
    public static View load(Context context, AdSession session, String oid) {
        session.onAdLoadStarted(oid);
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(0xFFDDDDDD);
        ad.setTextColor(Color.DKGRAY);
        ad.setHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        session.onAdLoaded(oid);
        return ad;
    }
}
