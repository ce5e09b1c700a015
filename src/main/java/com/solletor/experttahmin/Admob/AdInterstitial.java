/*
 * Loads an interstitial ad at construction, but only for users without a subscription, and shows
 * it later if loading has finished. showAd rechecks the subscription and the null field, so a user
 * who was subscribed at construction, and so has no ad object, never triggers a show.
 */
package com.solletor.experttahmin.Admob;

import android.app.Activity;

import com.solletor.experttahmin.R;
import com.solletor.experttahmin.Session;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdInterstitial {
    private InterstitialAd mInterstitialAd;

    public AdInterstitial(Activity context) {
        if(!Session.user.getAbonelik()){
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(context.getString(R.string.ADMOB_INTERSTITIAL_ID));
            AdRequest adRequest =  new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }

    }

    public void showAd(){
        if(!Session.user.getAbonelik()){
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }

    }
}
