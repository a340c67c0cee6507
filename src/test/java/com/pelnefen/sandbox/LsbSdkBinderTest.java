/*
 * Drives LsbSdkBinder from the game's side of a binder: each call is marshalled by the generated
 * ILSBSdkApi proxy, carried through a Binder that forwards the transaction, and unmarshalled by
 * the singleton's stub. Before each test one listener of each of the four kinds is registered.
 * Each listener appends a tagged string to the huo or lsb list, and the request handler appends to
 * handled. The tests then check which handler calls happen and that each notification reaches both
 * the Huo and the LSB listeners in the same order.
 */
package com.pelnefen.sandbox;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.pelnefen.sandbox.sdk.ILSBSdkApi;
import com.pelnefen.sandbox.sdk.ILSBSdkRequestRemoteHandler;
import com.pelnefen.sandbox.sdk.LsbSdkBinder;
import com.pelnefen.sandbox.sdk.huo.HuoOrderInfo;
import com.pelnefen.sandbox.sdk.huo.HuoRoleInfo;
import com.pelnefen.sandbox.sdk.huo.HuoUserInfo;
import com.pelnefen.sandbox.sdk.huo.IHuoPayRemoteListener;
import com.pelnefen.sandbox.sdk.huo.IHuoSignInRemoteListener;
import com.pelnefen.sandbox.sdk.lsb.ILSBPayRemoteListener;
import com.pelnefen.sandbox.sdk.lsb.ILSBSignInRemoteListener;
import com.pelnefen.sandbox.sdk.lsb.LSBOrderInfo;
import com.pelnefen.sandbox.sdk.lsb.LSBUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LsbSdkBinderTest {
    /**
     * Each list records one entry per callback as a tag followed by its arguments, so a test
     * compares whole sequences with assertEquals.
     */
    private final List<String> huo = new ArrayList<>();
    private final List<String> lsb = new ArrayList<>();
    private final List<String> handled = new ArrayList<>();
    /** The binder as a sandboxed game sees it: through the generated proxy and Parcels. */
    private ILSBSdkApi api;

    /**
     * Records sign-in and pay requests with their app id, plus the order's cpOrderId for a pay.
     * Role info is accepted and ignored.
     */
    private final ILSBSdkRequestRemoteHandler handler = new ILSBSdkRequestRemoteHandler.Stub() {
        public void handleHuoSignIn(String appId) { handled.add("signIn:" + appId); }
        public void handleHuoPay(String appId, HuoOrderInfo orderInfo) { handled.add("pay:" + appId + ":" + orderInfo.getCpOrderId()); }
        public void handleSetHuoRoleInfo(String appId, HuoRoleInfo roleInfo) { }
    };

    /** A binder that is not local, so asInterface hands out the generated Proxy. */
    private static IBinder remote(IBinder local) {
        return new Binder() {
            // Returning null makes asInterface treat this binder as foreign and wrap it in the
            // Proxy, so arguments go through Parcels instead of a direct Java call.
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Hands the already-written Parcel to the real binder's transact. That call
                // unmarshals it into LsbSdkBinder's methods and writes any reply back into reply.
                return local.transact(code, data, reply, flags);
            }
        };
    }

    @Before
    public void addListeners() throws RemoteException {
        // getInstance gives the one binder that every call in these tests reaches. It is wrapped
        // first so that asInterface returns the proxy.
        api = ILSBSdkApi.Stub.asInterface(remote(LsbSdkBinder.getInstance()));
        api.addHuoSignInListener(new IHuoSignInRemoteListener.Stub() {
            public void onHuoSignInSuccess(HuoUserInfo userInfo) { huo.add("signedIn:" + userInfo.getUserId() + "/" + userInfo.getToken()); }
            public void onHuoSignInFailed(String error) { huo.add("signInFailed:" + error); }
            public void onHuoSignInCancelled() { huo.add("signInCancelled"); }
        });
        api.addLSBSignInListener(new ILSBSignInRemoteListener.Stub() {
            public void onLSBSignInSuccess(LSBUserInfo userInfo) { lsb.add("signedIn:" + userInfo.getUserId() + "/" + userInfo.getToken()); }
            public void onLSBSignInFailed(String error) { lsb.add("signInFailed:" + error); }
            public void onLSBSignInCancelled() { lsb.add("signInCancelled"); }
        });
        api.addHuoPayListener(new IHuoPayRemoteListener.Stub() {
            public void onHuoPaySuccess(String cpOrderId, String extra) { huo.add("paid:" + cpOrderId + "/" + extra); }
            public void onHuoPayFailed(String cpOrderId, String error) { huo.add("payFailed:" + cpOrderId + "/" + error); }
            public void onHuoPayCancelled(String cpOrderId) { huo.add("payCancelled:" + cpOrderId); }
        });
        api.addLSBPayListener(new ILSBPayRemoteListener.Stub() {
            public void onLSBPaySuccess(String cpOrderId, String extra) { lsb.add("paid:" + cpOrderId + "/" + extra); }
            public void onLSBPayFailed(String cpOrderId, String error) { lsb.add("payFailed:" + cpOrderId + "/" + error); }
            public void onLSBPayCancelled(String cpOrderId) { lsb.add("payCancelled:" + cpOrderId); }
        });
    }

    @Test
    public void withoutAHandlerSignInAndPayFailForEveryListener() throws RemoteException {
        // A null handler is sent through the proxy as a null binder. The binder then fails each
        // sign-in and pay request itself, on Huo and LSB listeners alike, with a fixed message;
        // for example startLSBPay with order c9 yields payFailed:c9/... on both lists.
        api.setSdkRequestHandler(null);
        api.startLSBSignIn("g1");
        api.startLSBPay("g1", new LSBOrderInfo("c9", "gem", 6));
        String signIn = "signInFailed:LSBSdk request handler not bind, can not do huo sign in";
        String pay = "payFailed:c9/LSBSdk request handler not bind, can not do huo pay";
        assertEquals(Arrays.asList(signIn, pay), huo);
        assertEquals(Arrays.asList(signIn, pay), lsb);
    }

    @Test
    public void requestsReachTheHandlerAndItsAnswersReachBothKindsOfListener() throws RemoteException {
        // With a handler set, startLSBSignIn and startLSBPay reach the handler's Huo methods with
        // the same app id. The LSB order's first argument, c1, arrives as the Huo order's
        // cpOrderId. The notifyHuo calls stand for the handler's answers and reach both listener
        // lists.
        api.setSdkRequestHandler(handler);
        api.startLSBSignIn("g1");
        // A Huo user reaches the LSB listener with the same user id and token, so both lists get
        // signedIn:u1/t1.
        api.notifyHuoSignInSuccess(new HuoUserInfo("u1", "t1"));
        api.startLSBPay("g1", new LSBOrderInfo("c1", "gem", 6));
        api.notifyHuoPaySuccess("c1", "x");
        api.notifyHuoPayFailed("c2", "declined");
        api.notifyHuoPayCancelled("c3");
        assertEquals(Arrays.asList("signIn:g1", "pay:g1:c1"), handled);
        List<String> expected = Arrays.asList("signedIn:u1/t1", "paid:c1/x", "payFailed:c2/declined", "payCancelled:c3");
        assertEquals(expected, huo);
        assertEquals(expected, lsb);
    }
}
