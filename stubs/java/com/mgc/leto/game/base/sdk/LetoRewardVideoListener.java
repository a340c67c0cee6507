// Stand-in for the game platform's RewardVideo ad listener.
package com.mgc.leto.game.base.sdk;

public interface LetoRewardVideoListener {
    void onRewardedVideoAdLoaded(LetoAdInfo adInfo);

    void onRewardedVideoAdShow(LetoAdInfo adInfo);

    void onRewardedVideoAdClicked(LetoAdInfo adInfo);

    void onRewardedVideoAdClosed(LetoAdInfo adInfo);

    void onRewardedVideoAdFailed(LetoAdError adError);

    void onReward(LetoAdInfo adInfo);
}
