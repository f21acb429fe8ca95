/*
 * Stand-in for Google Mobile Ads (not served here): only the members this app calls. No ad
 * network is reached; loads fill with a blank ad, answered later on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain view where the banner would be; loading one leaves it blank. */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void loadAd(AdRequest adRequest) {
        // Only the size is checked; the library also requires the ad unit id to be set before
        // loading.
        if (adSize == null) {
            throw new IllegalStateException("The ad size must be set before loadAd is called.");
        }
    }
}
