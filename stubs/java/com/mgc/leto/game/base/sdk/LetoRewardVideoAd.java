// Stand-in for the game platform's RewardVideo ad: "plays" at once on the main looper, reporting loaded,
// show, reward and closed, or failed when LetoAdSdk.setNoFill was given a message.
package com.mgc.leto.game.base.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LetoRewardVideoAd {
    private LetoRewardVideoListener listener;

    public LetoRewardVideoAd(Context context) {
    }

    public void setAdListener(LetoRewardVideoListener listener) {
        this.listener = listener;
    }

    public void show() {
        final String noFill = LetoAdSdk.noFillMessage;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill != null) {
                listener.onRewardedVideoAdFailed(new LetoAdError(noFill));
                return;
            }
            LetoAdInfo info = new LetoAdInfo();
            listener.onRewardedVideoAdLoaded(info);
            listener.onRewardedVideoAdShow(info);
            listener.onReward(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
