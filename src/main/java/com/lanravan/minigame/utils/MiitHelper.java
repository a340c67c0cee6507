package com.lanravan.minigame.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id. The device id service is a stand-in here: it reports the device's ANDROID_ID.
 */
public class MiitHelper {
    public interface AppIdsUpdater {
        void onIdsValid(String ids);
    }

    private final AppIdsUpdater updater;

    public MiitHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        // The callback runs on the caller's thread before this returns. On Android 8 and later,
        // ANDROID_ID differs per signing key and user.
        updater.onIdsValid(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
