// Stand-in for the game platform's account sync (a sign-in service, not rebuilt here): records the
// account on this device and answers success.
package com.mgc.leto.game.base;

import android.content.Context;

import com.mgc.leto.game.base.bean.LoginResultBean;
import com.mgc.leto.game.base.listener.SyncUserInfoListener;
import com.mgc.leto.game.base.login.LoginManager;

import java.util.UUID;

public class MgcAccountManager {
    /** The host app's user: the platform issues a token for it. */
    public static void syncAccount(Context context, String userId, String avatar, boolean showLoading, int lgType, String lgtt, SyncUserInfoListener listener) {
        LoginManager.saveAccount(context, userId, UUID.randomUUID().toString());
        listener.onSuccess(new LoginResultBean());
    }

    /** An account that a third-party login already gave a token. */
    public static void syncAccount(Context context, String token, String openId, boolean showLoading, String avatar, int lgType, String lgtt, SyncUserInfoListener listener) {
        LoginManager.saveAccount(context, openId, token);
        listener.onSuccess(new LoginResultBean());
    }
}
