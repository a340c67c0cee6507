/*
 * Runs the host app's own login before a payment and then carries the payment on. On a login
 * success it syncs the returned account with MgcAccountManager and opens the pay screen only after
 * the sync succeeds. A sync failure fails the pending payment with the sync message, and a
 * cancelled login cancels it. startPay posts it to the UI thread when no user token is stored.
 */
package com.vallavan.lib.leto.utils;

import android.content.Context;

import com.mgc.leto.game.base.LetoEvents;
import com.mgc.leto.game.base.MgcAccountManager;
import com.mgc.leto.game.base.api.bean.CustomPayParam;
import com.mgc.leto.game.base.bean.LoginResultBean;
import com.mgc.leto.game.base.listener.ILoginListener;
import com.mgc.leto.game.base.listener.SyncUserInfoListener;

import org.json.JSONObject;

class CustomLoginRunnable implements Runnable {
    /**
     * Context, app id, pay params, callback id and extra are held only to be passed to
     * launchPayActivity once both the login and the sync succeed.
     */
    final Context context;
    final String appId;
    final CustomPayParam param;
    final String extra;
    final JSONObject extraObject;

    CustomLoginRunnable(Context context, String appId, CustomPayParam param, String extra, JSONObject extraObject) {
        this.context = context;
        this.appId = appId;
        this.param = param;
        this.extra = extra;
        this.extraObject = extraObject;
    }

    @Override
    public void run() {
        LetoEvents.showCustomLogin(context, new ILoginListener() {
            @Override
            public void onLoginSuccess(String token, String openid, boolean ts, int lg_type, String lgtt) {
                MgcAccountManager.syncAccount(context, token, openid, ts, null, lg_type, lgtt, new SyncUserInfoListener() {
                    @Override
                    public void onFail(String ls_msg, String ls_code) {
                        MgcPayUtil.notifyMidasFailed(ls_msg);
                    }

                    @Override
                    public void onSuccess(LoginResultBean loginResultBean) {
                        MgcPayUtil.launchPayActivity(context, appId, param, extra, extraObject);
                    }
                });
            }

            @Override
            public void onCancel() {
                MgcPayUtil.notifyMidasCancelled();
            }
        });
    }
}
