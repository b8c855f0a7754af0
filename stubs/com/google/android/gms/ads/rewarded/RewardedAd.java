/*
 * Stand-in for Google Mobile Ads' RewardedAd. There is no ad server here: a load fails with no fill
 * and the ad is never loaded, unless a test has switched fill on. With fill on, a load succeeds and
 * show() opens the ad, grants the reward and closes it, once per loaded ad.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    /** Set only by tests; no main code touches it. */
    public static boolean fill = false;

    /** The ad SDK's error code for "no ad to serve". */
    private static final int ERROR_CODE_NO_FILL = 3;

    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {}

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        loaded = fill;
        if (loaded)
            callback.onRewardedAdLoaded();
        else
            callback.onRewardedAdFailedToLoad(ERROR_CODE_NO_FILL);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded)
            return;
        loaded = false;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem() {});
        callback.onRewardedAdClosed();
    }
}
