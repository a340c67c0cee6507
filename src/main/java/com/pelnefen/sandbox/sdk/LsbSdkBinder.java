/*
 * Serves the ILSBSdkApi Binder calls for sign-in, payment and role info. It relays each request to
 * one registered request handler and fans the results out to remote listeners. LSB-style requests
 * are converted to their Huo counterparts and follow the Huo path. Results come back through the
 * notifyHuo methods, each of which broadcasts to its Huo listener list and then, under the same
 * lock, to the matching LSB list. The handler field and the four listener lists are shared by all
 * binder threads.
 */
package com.pelnefen.sandbox.sdk;

import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.pelnefen.sandbox.engine.LSBEngine;
import com.pelnefen.sandbox.sdk.huo.HuoOrderInfo;
import com.pelnefen.sandbox.sdk.huo.HuoRoleInfo;
import com.pelnefen.sandbox.sdk.huo.HuoUserInfo;
import com.pelnefen.sandbox.sdk.huo.IHuoPayRemoteListener;
import com.pelnefen.sandbox.sdk.huo.IHuoSignInRemoteListener;
import com.pelnefen.sandbox.sdk.lsb.ILSBPayRemoteListener;
import com.pelnefen.sandbox.sdk.lsb.ILSBSignInRemoteListener;
import com.pelnefen.sandbox.sdk.lsb.LSBOrderInfo;
import com.pelnefen.sandbox.sdk.lsb.LSBRoleInfo;
import com.pelnefen.sandbox.sdk.lsb.LSBUserInfo;
import com.pelnefen.sandbox.tools.Logger;

public class LsbSdkBinder extends ILSBSdkApi.Stub {

    private static final String TAG = "lsbsdk";

    /**
     * Eager singleton, so the handler and all listener lists are process-wide.
     */
    private static LsbSdkBinder INSTANCE = new LsbSdkBinder();

    public static LsbSdkBinder getInstance() {
        return INSTANCE;
    }

    private LsbSdkBinder() {
    }

    /**
     * A single slot: each setSdkRequestHandler call replaces the previous handler, and while it is
     * null the start calls report failure at once.
     */
    private ILSBSdkRequestRemoteHandler sdkRequestHandler;

    /**
     * Like the three lists below, this RemoteCallbackList drops a listener when its process dies,
     * so dead clients need no explicit removal.
     */
    private RemoteCallbackList<IHuoSignInRemoteListener> huoSignInListeners = new RemoteCallbackList<>();

    private RemoteCallbackList<IHuoPayRemoteListener> huoPayListeners = new RemoteCallbackList<>();

    private RemoteCallbackList<ILSBSignInRemoteListener> lsbSignInListeners = new RemoteCallbackList<>();

    private RemoteCallbackList<ILSBPayRemoteListener> lsbPayListeners = new RemoteCallbackList<>();

    @Override
    public String getChannelId() throws RemoteException {
        return LSBEngine.getChannelId();
    }

    @Override
    public void setSdkRequestHandler(ILSBSdkRequestRemoteHandler handler) throws RemoteException {
        this.sdkRequestHandler = handler;
    }

    @Override
    public void addHuoSignInListener(IHuoSignInRemoteListener listener) throws RemoteException {
        try {
            // Anything thrown by register, for example for a null listener, is logged and
            // swallowed, and the remote caller still returns normally.
            huoSignInListeners.register(listener);
        } catch (Throwable e) {
            Logger.w(TAG, "failed to" +
                    " addHuoSignInListener: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void addHuoPayListener(IHuoPayRemoteListener listener) throws RemoteException {
        try {
            huoPayListeners.register(listener);
        } catch (Throwable e) {
            Logger.w(TAG, "failed to" +
                    " addHuoPayListener: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void addLSBSignInListener(ILSBSignInRemoteListener listener) throws RemoteException {
        try {
            lsbSignInListeners.register(listener);
        } catch (Throwable e) {
            Logger.w(TAG, "failed to" +
                    " addLSBSignInListener: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void addLSBPayListener(ILSBPayRemoteListener listener) throws RemoteException {
        try {
            lsbPayListeners.register(listener);
        } catch (Throwable e) {
            Logger.w(TAG, "failed to" +
                    " addLSBPayListener: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void startHuoSignIn(String appId) throws RemoteException {
        if (sdkRequestHandler == null) {
            // Even with no handler bound, the caller gets an answer: the failure is broadcast to
            // both the Huo and the LSB sign-in listeners.
            notifyHuoSignInFailed("LSBSdk request handler not bind, can not do huo sign in");
            return;
        }
        try {
            // The result arrives later through the notify methods, not as a return value. A
            // RemoteException from the handler, such as one from its process dying, becomes a
            // sign-in failure broadcast.
            sdkRequestHandler.handleHuoSignIn(appId);
        } catch (RemoteException e) {
            notifyHuoSignInFailed(e.getLocalizedMessage());
        }
    }

    @Override
    public void startHuoPay(String appId, HuoOrderInfo orderInfo) throws RemoteException {
        if (sdkRequestHandler == null) {
            // orderInfo is read only on the failure paths, to echo its cpOrderId so listeners can
            // tell which order failed.
            notifyHuoPayFailed(orderInfo.getCpOrderId(), "LSBSdk request handler not bind, can not do huo pay");
            return;
        }
        try {
            sdkRequestHandler.handleHuoPay(appId, orderInfo);
        } catch (RemoteException e) {
            notifyHuoPayFailed(orderInfo.getCpOrderId(), e.getLocalizedMessage());
        }
    }

    @Override
    public void setHuoRoleInfo(String appId, HuoRoleInfo roleInfo) throws RemoteException {
        // Role info has no listeners, so the call is silently dropped when no handler is bound or
        // when the handler throws a RemoteException.
        if (this.sdkRequestHandler != null) {
            try {
                this.sdkRequestHandler.handleSetHuoRoleInfo(appId, roleInfo);
            } catch (RemoteException e) {
                // ignore
            }
        }
    }

    // A RemoteCallbackList runs one broadcast at a time, and notifications come from binder
    // threads and the host's payment thread, so the notify methods take turns.
    @Override
    public synchronized void notifyHuoSignInSuccess(HuoUserInfo userInfo) throws RemoteException {
        // Takes a snapshot of the registered listeners, with N as their count. Each begin must be
        // matched by the finishBroadcast below, even when N is 0.
        final int N = huoSignInListeners.beginBroadcast();
        for (int i = 0; i < N; ++i) {
            try {
                // A failing listener is skipped so that the remaining listeners still hear the
                // result.
                huoSignInListeners.getBroadcastItem(i).onHuoSignInSuccess(userInfo);
            } catch (RemoteException e) {
                // ignore
            }
        }
        // The Huo broadcast is closed before the LSB one starts, so Huo listeners always hear the
        // result first.
        huoSignInListeners.finishBroadcast();
        // Converts the Huo user info to the LSB form for listeners added through
        // addLSBSignInListener.
        notifyLsbSignInSuccess(new LSBUserInfo(userInfo));
    }

    @Override
    public synchronized void notifyHuoSignInFailed(String error) throws RemoteException {
        final int N = huoSignInListeners.beginBroadcast();
        for (int i = 0; i < N; ++i) {
            try {
                huoSignInListeners.getBroadcastItem(i).onHuoSignInFailed(error);
            } catch (RemoteException e) {
                // ignore
            }
        }
        huoSignInListeners.finishBroadcast();
        // Both listener lists receive the same error text.
        notifyLsbSignInFailed(error);
    }

    @Override
    public synchronized void notifyHuoSignInCancelled() throws RemoteException {
        final int N = huoSignInListeners.beginBroadcast();
        for (int i = 0; i < N; ++i) {
            try {
                huoSignInListeners.getBroadcastItem(i).onHuoSignInCancelled();
            } catch (RemoteException e) {
                // ignore
            }
        }
        huoSignInListeners.finishBroadcast();
        notifyLsbSignInCancelled();
    }

    @Override
    public synchronized void notifyHuoPaySuccess(String cpOrderId, String extra) throws RemoteException {
        final int N = huoPayListeners.beginBroadcast();
        for (int i = 0; i < N; ++i) {
            try {
                huoPayListeners.getBroadcastItem(i).onHuoPaySuccess(cpOrderId, extra);
            } catch (RemoteException e) {
                // ignore
            }
        }
        huoPayListeners.finishBroadcast();
        // Payment results pass cpOrderId and extra through to the LSB side unchanged, with no
        // conversion.
        notifyLsbPaySuccess(cpOrderId, extra);
    }

    @Override
    public synchronized void notifyHuoPayFailed(String cpOrderId, String error) throws RemoteException {
        final int N = huoPayListeners.beginBroadcast();
        for (int i = 0; i < N; ++i) {
            try {
                huoPayListeners.getBroadcastItem(i).onHuoPayFailed(cpOrderId, error);
            } catch (RemoteException e) {
                // ignore
            }
        }
        huoPayListeners.finishBroadcast();
        notifyLsbPayFailed(cpOrderId, error);
    }

    @Override
    public synchronized void notifyHuoPayCancelled(String cpOrderId) throws RemoteException {
        final int N = huoPayListeners.beginBroadcast();
        for (int i = 0; i < N; ++i) {
            try {
                huoPayListeners.getBroadcastItem(i).onHuoPayCancelled(cpOrderId);
            } catch (RemoteException e) {
                // ignore
            }
        }
        huoPayListeners.finishBroadcast();
        notifyLsbPayCancelled(cpOrderId);
    }

    @Override
    public void startLSBSignIn(String appId) throws RemoteException {
        // LSB sign-in has no path of its own; it becomes a Huo sign-in, so its result reaches both
        // the Huo and the LSB listeners.
        startHuoSignIn(appId);
    }

    @Override
    public void startLSBPay(String appId, LSBOrderInfo orderInfo) throws RemoteException {
        // Converted to HuoOrderInfo, so the handler only ever sees Huo types.
        startHuoPay(appId, new HuoOrderInfo(orderInfo));
    }

    @Override
    public void setLSBRoleInfo(String appId, LSBRoleInfo roleInfo) throws RemoteException {
        // As with pay, role info is converted first, and it is dropped when no handler is bound.
        setHuoRoleInfo(appId, new HuoRoleInfo(roleInfo));
    }

    /**
     * Private and called only from notifyHuoSignInSuccess, so it runs under that method's lock and
     * needs no lock of its own.
     */
    private void notifyLsbSignInSuccess(LSBUserInfo userInfo) throws RemoteException {
        final int N = lsbSignInListeners.beginBroadcast();
        // N is logged before any listener is called, so the log shows the size of the snapshot
        // even if some calls fail.
        Log.d(TAG, "start to notify lsb sdk sign in success, "
                + "client count: " + N);
        for (int i = 0; i < N; ++i) {
            try {
                lsbSignInListeners.getBroadcastItem(i).onLSBSignInSuccess(userInfo);
            } catch (RemoteException e) {
                // Unlike the Huo loops, a failed LSB listener is logged, with its index in this
                // snapshot.
                Log.d(TAG, "notify failed, client "
                        + i + ", error: " + e.getLocalizedMessage());
            }
        }
        lsbSignInListeners.finishBroadcast();
        Log.d(TAG, "end of notify lsb sdk sign in success, "
                + "client count: " + N);
    }

    private void notifyLsbSignInFailed(String err) throws RemoteException {
        // Reached only from notifyHuoSignInFailed, which also covers the no-handler and
        // handler-error cases in startHuoSignIn.
        final int N = lsbSignInListeners.beginBroadcast();
        Log.d(TAG, "start to notify lsb sdk sign in failed, "
                + "client count: " + N);
        for (int i = 0; i < N; ++i) {
            try {
                lsbSignInListeners.getBroadcastItem(i).onLSBSignInFailed(err);
            } catch (RemoteException e) {
                Log.d(TAG, "notify failed, client "
                        + i + ", error: " + e.getLocalizedMessage());
            }
        }
        lsbSignInListeners.finishBroadcast();
        Log.d(TAG, "end of notify lsb sdk sign in failed, "
                + "client count: " + N);
    }

    private void notifyLsbSignInCancelled() throws RemoteException {
        // Reached only from notifyHuoSignInCancelled, under its lock.
        final int N = lsbSignInListeners.beginBroadcast();
        Log.d(TAG, "start to notify lsb sdk sign in cancelled, "
                + "client count: " + N);
        for (int i = 0; i < N; ++i) {
            try {
                lsbSignInListeners.getBroadcastItem(i).onLSBSignInCancelled();
            } catch (RemoteException e) {
                Log.d(TAG, "notify failed, client "
                        + i + ", error: " + e.getLocalizedMessage());
            }
        }
        lsbSignInListeners.finishBroadcast();
        Log.d(TAG, "end of notify lsb sdk sign in cancelled, "
                + "client count: " + N);
    }

    private void notifyLsbPaySuccess(String cpOrderId, String extra) throws RemoteException {
        // Called only from notifyHuoPaySuccess, with the same cpOrderId and extra that the Huo
        // side received.
        final int N = lsbPayListeners.beginBroadcast();
        Log.d(TAG, "start to notify lsb sdk payment success, "
                + "client count: " + N);
        for (int i = 0; i < N; ++i) {
            try {
                lsbPayListeners.getBroadcastItem(i).onLSBPaySuccess(cpOrderId, extra);
            } catch (RemoteException e) {
                Log.d(TAG, "notify failed, client "
                        + i + ", error: " + e.getLocalizedMessage());
            }
        }
        lsbPayListeners.finishBroadcast();
        Log.d(TAG, "end of notify lsb sdk payment success, "
                + "client count: " + N);
    }

    private void notifyLsbPayFailed(String cpOrderId, String err) throws RemoteException {
        // Called from notifyHuoPayFailed, which startHuoPay also uses when no handler is bound or
        // the handler throws.
        final int N = lsbPayListeners.beginBroadcast();
        Log.d(TAG, "start to notify lsb sdk payment failed, "
                + "client count: " + N);
        for (int i = 0; i < N; ++i) {
            try {
                lsbPayListeners.getBroadcastItem(i).onLSBPayFailed(cpOrderId, err);
            } catch (RemoteException e) {
                Log.d(TAG, "notify failed, client "
                        + i + ", error: " + e.getLocalizedMessage());
            }
        }
        lsbPayListeners.finishBroadcast();
        Log.d(TAG, "end of notify lsb sdk payment failed, "
                + "client count: " + N);
    }

    private void notifyLsbPayCancelled(String cpOrderId) throws RemoteException {
        // Called only from notifyHuoPayCancelled, under its lock.
        final int N = lsbPayListeners.beginBroadcast();
        Log.d(TAG, "start to notify lsb sdk payment cancelled, "
                + "client count: " + N);
        for (int i = 0; i < N; ++i) {
            try {
                lsbPayListeners.getBroadcastItem(i).onLSBPayCancelled(cpOrderId);
            } catch (RemoteException e) {
                Log.d(TAG, "notify failed, client "
                        + i + ", error: " + e.getLocalizedMessage());
            }
        }
        // Ends this snapshot; a listener registered during the loop is included only from the next
        // broadcast on.
        lsbPayListeners.finishBroadcast();
        Log.d(TAG, "end of notify lsb sdk payment cancelled, "
                + "client count: " + N);
    }
}
