// Stand-in for the game platform's log.
package com.mgc.leto.game.base.trace;

import android.util.Log;

public class LetoTrace {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String msg) {
        Log.d("LetoTrace", msg);
    }
}
