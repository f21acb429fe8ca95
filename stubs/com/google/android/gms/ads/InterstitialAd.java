/*
 * Stand-in for Google Mobile Ads (not served here): only the members this app calls. No ad
 * network is reached; loads fill with a blank ad, answered later on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The old interstitial: loadAd fills it later on the main looper, show() uses it up. */
public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        // A null unit id just leaves the ad unloaded here; the library throws instead.
        main.post(() -> loaded = adUnitId != null);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
