/*
 * Wraps an AdMob rewarded ad: the constructor starts loading one, and show displays it and reports
 * back through a Result callback. Result.status(true) is called only when the earned reward's type
 * matches the configured reward type; no call ever reports false. After the ad closes or fails to
 * show, loadRewardedAd replaces the field with a new instance, so each later show uses a freshly
 * loaded ad.
 */
package com.solletor.experttahmin.Admob;

import android.app.Activity;

import com.solletor.experttahmin.Models.Result;
import com.solletor.experttahmin.R;
import com.solletor.experttahmin.Utils.Utils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdRewarded {
    private RewardedAd rewardedAd;
    private RewardedAdLoadCallback adLoadCallback;
    private Activity activity;
    private Utils utils;


    public AdRewarded(Activity activity, Utils utils){
        this.activity = activity;
        this.utils = utils;
        loadRewardedAd();
    }

    private void loadRewardedAd() {
        this.rewardedAd = new RewardedAd(activity, activity.getString(R.string.ADMOB_REWARDED_ID));

         // Load outcomes are ignored, and show does not check whether loading has finished.
         adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                // Ad failed to load.
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }

    public void show(Result result){
        RewardedAdCallback adCallback = new RewardedAdCallback() {
            @Override
            public void onRewardedAdOpened() {
                // Ad opened.

            }

            @Override
            public void onRewardedAdClosed() {
                // Ad closed: it is used up, however it ended, so the next one loads.
                loadRewardedAd();
            }

            @Override
            public void onUserEarnedReward(RewardItem reward) {
                // User earned reward.
                if(reward.getType().equals(activity.getString(R.string.ADMOB_REWARDED_GET_TYPE))){
                    result.status(true);
                }
            }

            @Override
            public void onRewardedAdFailedToShow(AdError adError) {
                // Ad failed to display.
                if(adError.getCode() == 2 || adError.getCode() == 1){
                    utils.snackbarWarning(activity.getString(R.string.reklam_hazirlanamadi));
                } else {
                    utils.snackbarDanger(activity.getString(R.string.hata));
                }
                // Reloading here lets the next tap try again with a new ad.
                loadRewardedAd();
            }
        };
        rewardedAd.show(activity, adCallback);
    }
}
