/*
 * Callbacks for a full-screen video ad, fired by AdProxyFactory's proxy and relayed remotely by
 * AdLoadingActivity.
 */
package com.pelnefen.sandbox.sdk.ad;

public interface FullVideoAdListener {
    void onFullVideoAdClicked(LSBAdInfo adInfo);

    void onFullVideoAdClosed(LSBAdInfo adInfo);

    void onFullVideoAdFailed(LSBAdError adError);

    void onFullVideoAdLoaded(LSBAdInfo adInfo);

    void onFullVideoAdReward();

    void onFullVideoAdShow(LSBAdInfo adInfo);
}
