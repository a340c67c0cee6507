// Stand-in for the game platform's login dialog (a sign-in service, not rebuilt here): signs in a
// guest account on this device, or is cancelled.
package com.mgc.leto.game.base.login;

import android.app.AlertDialog;
import android.content.Context;

import com.mgc.leto.game.base.bean.LoginResultBean;

import java.util.UUID;

public class MgcLoginDialog {
    /** What the platform suggests after the next sign-in (2: restart); set by a test. */
    public static int suggestAction;

    public void showLogin(Context context, MgcLoginListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("登录")
                .setPositiveButton("登录", (dialog, which) -> {
                    LoginManager.saveAccount(context, "guest", UUID.randomUUID().toString());
                    LoginResultBean result = new LoginResultBean();
                    result.setSuggest_action(suggestAction);
                    listener.loginSuccess(result);
                })
                .setNegativeButton("取消", (dialog, which) -> listener.loginCancelled())
                .show();
    }
}
