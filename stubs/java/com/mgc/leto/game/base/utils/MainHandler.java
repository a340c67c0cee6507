// Stand-in for the game platform's main-thread handler.
package com.mgc.leto.game.base.utils;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    private static final MainHandler INSTANCE = new MainHandler();

    public static MainHandler getInstance() {
        return INSTANCE;
    }

    public void runOnUIThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
