// Stand-in for the game platform's FullVideo ad: "plays" at once on the main looper, reporting loaded,
// show, reward and closed, or failed when LetoAdSdk.setNoFill was given a message.
package com.mgc.leto.game.base.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LetoFullVideoAd {
    private LetoFullVideoListener listener;

    public LetoFullVideoAd(Context context) {
    }

    public void setAdListener(LetoFullVideoListener listener) {
        this.listener = listener;
    }

    public void show() {
        final String noFill = LetoAdSdk.noFillMessage;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill != null) {
                listener.onFullVideoAdFailed(new LetoAdError(noFill));
                return;
            }
            LetoAdInfo info = new LetoAdInfo();
            listener.onFullVideoAdLoaded(info);
            listener.onFullVideoAdShow(info);
            listener.onReward(info);
            listener.onFullVideoAdClosed(info);
        });
    }
}
