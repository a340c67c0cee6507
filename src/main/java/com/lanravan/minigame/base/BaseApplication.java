/*
 * Stores the application context in a static field at startup; getContext returns null until
 * Application.onCreate has run.
 */
package com.lanravan.minigame.base;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    public static Context myContext;

    @Override
    public void onCreate() {
        super.onCreate();
        myContext = getApplicationContext();
    }

    public static Context getContext() {
        return myContext;
    }
}
