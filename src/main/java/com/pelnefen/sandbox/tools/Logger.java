/*
 * Thin wrappers over android.util.Log. w and e log under the caller's tag and print a null message
 * as the text null; log formats its arguments under the fixed tag.
 */
package com.pelnefen.sandbox.tools;

import android.util.Log;

public class Logger {
    private static final String TAG = "lsbsdk";

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void log(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
