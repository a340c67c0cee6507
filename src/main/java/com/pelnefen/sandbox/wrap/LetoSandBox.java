/*
 * Answers sandboxed games' requests with the host app's own account and payment.
 * addLSBSdkRequestHandler registers one remote handler on the shared LsbSdkBinder, which calls it
 * for sign-in, pay and role-info requests; the answers go back through the binder's notify
 * methods. Sign-in returns the host's stored user id and token, and pay runs MgcPayUtil and
 * reports the result under the game's order id. Role info is only logged.
 */
package com.pelnefen.sandbox.wrap;

import android.app.Activity;
import android.os.RemoteException;
import android.text.TextUtils;

import com.mgc.leto.game.base.login.LoginManager;
import com.pelnefen.sandbox.sdk.ILSBSdkRequestRemoteHandler;
import com.pelnefen.sandbox.sdk.LsbSdkBinder;
import com.pelnefen.sandbox.sdk.huo.HuoOrderInfo;
import com.pelnefen.sandbox.sdk.huo.HuoRoleInfo;
import com.pelnefen.sandbox.sdk.huo.HuoUserInfo;
import com.pelnefen.sandbox.tools.Logger;
import com.vallavan.lib.leto.interfaces.IMidasPaymentCallback;
import com.vallavan.lib.leto.utils.MgcPayUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers sandboxed games' sign-in and pay requests with the host app's platform account and pay.
 */
public class LetoSandBox {
    private static final String TAG = "lsbsdk";

    /**
     * The handler keeps this activity and uses it as the context for LoginManager and for starting
     * the payment.
     */
    public static void addLSBSdkRequestHandler(final Activity activity) {
        final LsbSdkBinder binder = LsbSdkBinder.getInstance();
        try {
            binder.setSdkRequestHandler(new ILSBSdkRequestRemoteHandler.Stub() {
                @Override
                public void handleHuoSignIn(String appId) throws RemoteException {
                    String token = LoginManager.getUserToken(activity);
                    // A null or empty token counts as not signed in, so the game receives a
                    // failure rather than a user with no token.
                    if (TextUtils.isEmpty(token)) {
                        binder.notifyHuoSignInFailed("not signed in");
                    } else {
                        binder.notifyHuoSignInSuccess(new HuoUserInfo(LoginManager.getUserId(activity), token));
                    }
                }

                @Override
                public void handleHuoPay(String appId, final HuoOrderInfo orderInfo) {
                    // Captured in a final local so that the payment callbacks, which run later,
                    // report against the game's own order id.
                    final String cpOrderId = orderInfo.getCpOrderId();
                    JSONObject payment = new JSONObject();
                    try {
                        payment.put("mode", "game");
                        payment.put("offerId", appId);
                        // The order's price goes in as buyQuantity and the app id as offerId. A
                        // JSONException is only logged, so the payment still starts with whichever
                        // fields were set.
                        payment.put("buyQuantity", orderInfo.getPrice());
                    } catch (JSONException e) {
                        Logger.e(TAG, e.getLocalizedMessage());
                    }
                    MgcPayUtil.startPay(activity, appId, payment, new IMidasPaymentCallback() {
                        @Override
                        public void onMidasPaymentOK(JSONObject result) {
                            try {
                                // Each outcome is sent back through the binder. A RemoteException,
                                // for instance when the game's process has gone, is logged and not
                                // retried; the same holds for the failed and cancelled cases.
                                binder.notifyHuoPaySuccess(cpOrderId, result.toString());
                            } catch (RemoteException e) {
                                Logger.e(TAG, e.getLocalizedMessage());
                            }
                        }

                        @Override
                        public void onMidasPaymentFailed(JSONObject result) {
                            try {
                                binder.notifyHuoPayFailed(cpOrderId, result.toString());
                            } catch (RemoteException e) {
                                Logger.e(TAG, e.getLocalizedMessage());
                            }
                        }

                        @Override
                        public void onMidasPaymentCancelled() {
                            try {
                                binder.notifyHuoPayCancelled(cpOrderId);
                            } catch (RemoteException e) {
                                Logger.e(TAG, e.getLocalizedMessage());
                            }
                        }
                    });
                }

                @Override
                public void handleSetHuoRoleInfo(String appId, HuoRoleInfo roleInfo) {
                    Logger.log("role info of %s: %s %s on %s", appId, roleInfo.getRoleId(), roleInfo.getRoleName(), roleInfo.getServerId());
                }
            });
        } catch (RemoteException e) {
            Logger.e(TAG, e.getLocalizedMessage());
        }
    }
}
