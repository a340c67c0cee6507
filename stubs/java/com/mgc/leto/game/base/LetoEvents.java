// Stand-in for the game platform's event hooks: the host app's own login.
package com.mgc.leto.game.base;

import android.content.Context;

import com.mgc.leto.game.base.listener.ILoginCallBack;
import com.mgc.leto.game.base.listener.ILoginListener;

public class LetoEvents {
    private static ILoginCallBack loginCallBack;

    public static void setLoginCallBack(ILoginCallBack callBack) {
        loginCallBack = callBack;
    }

    public static ILoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    /** Hands the login to the host app's callback. */
    public static void showCustomLogin(Context context, ILoginListener listener) {
        loginCallBack.show(context, listener);
    }
}
