/*
 * Stand-in for Google Mobile Ads' RewardedAdCallback, with the calls that RewardedAd's stand-in makes
 * while it shows an ad.
 */
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {}

    public void onRewardedAdClosed() {}

    public abstract void onUserEarnedReward(RewardItem reward);
}
