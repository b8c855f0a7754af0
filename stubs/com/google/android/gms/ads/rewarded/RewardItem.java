/*
 * Stand-in for Google Mobile Ads' RewardItem: the reward that RewardedAd's stand-in hands over.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {}
