package com.pelnefen.sandbox.wrap;

import android.content.Context;

import com.pelnefen.sandbox.engine.LSBEngine;

public class LetoAppManager {
    /**
     * Starts the sandbox engine with the application context.
     */
    public static void init(Context context) {
        // start takes the application context again, so passing an Activity here does not keep it.
        LSBEngine.get().start(context.getApplicationContext());
    }
}
