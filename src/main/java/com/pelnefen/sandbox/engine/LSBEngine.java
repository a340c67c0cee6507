package com.pelnefen.sandbox.engine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The sandbox engine: holds the application context it was started with.
 */
public class LSBEngine {
    /**
     * Eager singleton. context stays null until start has run.
     */
    private static final LSBEngine INSTANCE = new LSBEngine();

    private Context context;

    public static LSBEngine get() {
        return INSTANCE;
    }

    private LSBEngine() {
    }

    public void start(Context context) {
        // Keeps only the application context, so an Activity passed in is not held past its life.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * The app's channel, from the manifest meta-data UMENG_CHANNEL; null when unknown.
     */
    public static String getChannelId() {
        // start must have run first; otherwise context is null and this throws a
        // NullPointerException.
        Context context = INSTANCE.context;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
