/*
 * Shows the built-in login dialog for a payment made without a logged-in user, and settles the
 * payment from the dialog's outcome. Cancel and error each show a toast, then cancel or fail the
 * pending payment; an error uses the message from LoginErrorMsg. A success goes on to
 * launchPayActivity, unless the result's suggested action is 2, when a restart dialog is shown
 * instead of paying. startPay posts it to the UI thread.
 */
package com.vallavan.lib.leto.utils;

import android.content.Context;

import com.pelnefen.game.base.event.LoginRestartEvent;
import com.vallavan.lib.leto.widget.LoginRestartDialog;
import com.mgc.leto.game.base.api.bean.CustomPayParam;
import com.mgc.leto.game.base.bean.LoginErrorMsg;
import com.mgc.leto.game.base.bean.LoginResultBean;
import com.mgc.leto.game.base.login.MgcLoginDialog;
import com.mgc.leto.game.base.login.MgcLoginListener;
import com.mgc.leto.game.base.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class LoginDialogRunnable implements Runnable {
    /**
     * Held only to be passed to launchPayActivity after a successful login; appId also tags the
     * restart event.
     */
    final Context context;
    final String appId;
    final CustomPayParam param;
    final String extra;
    final JSONObject extraObject;

    LoginDialogRunnable(Context context, String appId, CustomPayParam param, String extra, JSONObject extraObject) {
        this.context = context;
        this.appId = appId;
        this.param = param;
        this.extra = extra;
        this.extraObject = extraObject;
    }

    @Override
    public void run() {
        //未登录
        MgcLoginDialog mgcLoginDialog = new MgcLoginDialog();
        mgcLoginDialog.showLogin(context, new MgcLoginListener() {
            @Override
            public void loginCancelled() {
                ToastUtil.s(context, "登录已取消");
                MgcPayUtil.notifyMidasCancelled();
            }

            @Override
            public void loginError(LoginErrorMsg msg) {
                ToastUtil.s(context, msg.msg);
                MgcPayUtil.notifyMidasFailed(msg.msg);
            }

            @Override
            public void loginSuccess(LoginResultBean resultBean) {
                if (resultBean.getSuggest_action() == 2) {
                    LoginRestartDialog dialog = new LoginRestartDialog();
                    dialog.show(context, new LoginRestartDialog.Callback() {
                        @Override
                        public void onAction(int status) {
                            // Posts the restart event for this app whatever status the dialog
                            // reports; this branch does not settle the pending payment.
                            EventBus.getDefault().post(new LoginRestartEvent(appId));
                        }
                    });
                } else {
                    MgcPayUtil.launchPayActivity(context, appId, param, extra, extraObject);
                }
            }
        });
    }
}
