/*
 * Serves ILSBSdkAdApi calls in one process-wide Binder object by starting AdLoadingActivity from
 * the engine's Context. The two show methods hand the activity the caller's listener binder and an
 * ad-type constant. The two bring methods start the same activity with no extras.
 */
package com.pelnefen.sandbox.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.pelnefen.sandbox.engine.LSBEngine;
import com.pelnefen.sandbox.sdk.ad.AdLoadingActivity;
import com.pelnefen.sandbox.sdk.ad.ILSBFullVideoAdRemoteListener;
import com.pelnefen.sandbox.sdk.ad.ILSBVideoAdRemoteListener;

public class AdLauncher extends ILSBSdkAdApi.Stub {

    private static final String TAG = "lsbsdk";

    /**
     * Created eagerly, so every getInstance caller shares the same Binder.
     */
    private static AdLauncher INSTANCE = new AdLauncher();

    public static AdLauncher getInstance() {
        return INSTANCE;
    }

    private AdLauncher() {
    }

    public void showVideoAd(ILSBVideoAdRemoteListener listener) throws RemoteException {
        Context context = LSBEngine.get().getContext();
        Intent intent = new Intent(context, AdLoadingActivity.class);
        Bundle bundle = new Bundle();
        // Intent extras cannot hold a binder directly, so it goes into a Bundle through putBinder.
        // The listener must be non-null, because asBinder is called on it.
        bundle.putBinder(AdLoadingActivity.EXTRA_BINDER, listener.asBinder());
        intent.putExtra(AdLoadingActivity.EXTRA_LISTENER, bundle);
        intent.putExtra(AdLoadingActivity.EXTRA_AD_TYPE, AdLoadingActivity.TYPE_REWARDED_VIDEO);
        // NEW_TASK is required when the Context is not an Activity. NO_ANIMATION and the zero
        // transition below suppress the switch animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
        // overridePendingTransition exists only on Activity, so a non-Activity Context skips this
        // step.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    public void bringVideoAdToFront() throws RemoteException {
        Context context = LSBEngine.get().getContext();
        Intent intent = new Intent(context, AdLoadingActivity.class);
        // Unlike showVideoAd, this intent carries no listener and no ad type.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    public void showFullVideoAd(ILSBFullVideoAdRemoteListener listener) throws RemoteException {
        Context context = LSBEngine.get().getContext();
        Intent intent = new Intent(context, AdLoadingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBinder(AdLoadingActivity.EXTRA_BINDER, listener.asBinder());
        intent.putExtra(AdLoadingActivity.EXTRA_LISTENER, bundle);
        // Follows the same path as showVideoAd and differs only in the listener type and the
        // TYPE_FULL_VIDEO constant.
        intent.putExtra(AdLoadingActivity.EXTRA_AD_TYPE, AdLoadingActivity.TYPE_FULL_VIDEO);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    public void bringFullVideoAdToFront() throws RemoteException {
        Context context = LSBEngine.get().getContext();
        Intent intent = new Intent(context, AdLoadingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }
}
