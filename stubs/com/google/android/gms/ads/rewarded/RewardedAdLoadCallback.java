/*
 * Stand-in for Google Mobile Ads' RewardedAdLoadCallback: how RewardedAd's stand-in reports a load.
 */
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {}

    public void onRewardedAdFailedToLoad(int errorCode) {}
}
