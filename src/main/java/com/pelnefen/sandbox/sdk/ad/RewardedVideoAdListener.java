/*
 * Rewarded video ad callbacks; AdProxyFactory maps the SDK's onReward to onRewardedVideoAdReward,
 * and AdLoadingActivity forwards each callback to its remote listener.
 */
package com.pelnefen.sandbox.sdk.ad;

/**
 * callback of the video ad
 */
public interface RewardedVideoAdListener {
    void onRewardedVideoAdClicked(LSBAdInfo adInfo);

    void onRewardedVideoAdClosed(LSBAdInfo adInfo);

    void onRewardedVideoAdFailed(LSBAdError adError);

    void onRewardedVideoAdLoaded(LSBAdInfo adInfo);

    void onRewardedVideoAdReward();

    void onRewardedVideoAdShow(LSBAdInfo adInfo);
}
