package com.pelnefen.sandbox.sdk.ad;

import com.pelnefen.sandbox.sdk.ad.LSBAdError;
import com.pelnefen.sandbox.sdk.ad.LSBAdInfo;

interface ILSBVideoAdRemoteListener {
    void onRewardedVideoAdClicked(in LSBAdInfo adInfo);

    void onRewardedVideoAdClosed(in LSBAdInfo adInfo);

    void onRewardedVideoAdFailed(in LSBAdError adError);

    void onRewardedVideoAdLoaded(in LSBAdInfo adInfo);

    void onRewardedVideoAdReward();

    void onRewardedVideoAdShow(in LSBAdInfo adInfo);
}
