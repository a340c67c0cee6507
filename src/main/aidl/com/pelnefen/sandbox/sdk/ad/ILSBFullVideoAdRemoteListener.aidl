package com.pelnefen.sandbox.sdk.ad;

import com.pelnefen.sandbox.sdk.ad.LSBAdError;
import com.pelnefen.sandbox.sdk.ad.LSBAdInfo;

interface ILSBFullVideoAdRemoteListener {
    void onFullVideoAdClicked(in LSBAdInfo adInfo);

    void onFullVideoAdClosed(in LSBAdInfo adInfo);

    void onFullVideoAdFailed(in LSBAdError adError);

    void onFullVideoAdLoaded(in LSBAdInfo adInfo);

    void onFullVideoAdReward();

    void onFullVideoAdShow(in LSBAdInfo adInfo);
}
