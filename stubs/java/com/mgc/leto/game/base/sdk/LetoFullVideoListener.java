// Stand-in for the game platform's FullVideo ad listener.
package com.mgc.leto.game.base.sdk;

public interface LetoFullVideoListener {
    void onFullVideoAdLoaded(LetoAdInfo adInfo);

    void onFullVideoAdShow(LetoAdInfo adInfo);

    void onFullVideoAdClicked(LetoAdInfo adInfo);

    void onFullVideoAdClosed(LetoAdInfo adInfo);

    void onFullVideoAdFailed(LetoAdError adError);

    void onReward(LetoAdInfo adInfo);
}
