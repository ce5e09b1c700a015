/* Stand-in for the Google Mobile Ads SDK (AdMob), which is not served: only the members the app calls. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;

/**
 * Loads on the next turn of the main looper, like a real network load; a loaded ad shows once:
 * opened, reward of REWARD_TYPE, closed. Showing before the load ends fails with NOT_READY, showing
 * again with AD_REUSED.
 */
public class RewardedAd {
    /** The reward type this stand-in's ad unit gives; the app's ADMOB_REWARDED_GET_TYPE. */
    public static final String REWARD_TYPE = "coins";
    public static final int REWARD_AMOUNT = 1;
    public static final int ERROR_CODE_AD_REUSED = 1;
    public static final int ERROR_CODE_NOT_READY = 2;
    private boolean loaded, shown;

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                callback.onRewardedAdLoaded();
            }
        });
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded || shown) {
            callback.onRewardedAdFailedToShow(new AdError(shown ? ERROR_CODE_AD_REUSED : ERROR_CODE_NOT_READY));
            return;
        }
        shown = true;
        // All three run before show returns here; the SDK calls them while the ad plays.
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem(REWARD_TYPE, REWARD_AMOUNT));
        callback.onRewardedAdClosed();
    }
}
