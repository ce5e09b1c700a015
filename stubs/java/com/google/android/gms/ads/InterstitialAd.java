/* Stand-in for the Google Mobile Ads SDK (AdMob), which is not served: only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;

/** Loads as soon as it has an ad unit id; show() uses the ad up and draws nothing. */
public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = adUnitId != null && !adUnitId.isEmpty();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
