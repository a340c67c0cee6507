// Stand-in for the game platform's event hooks: the host app's own login, and the host's coin
// grant (IMintage) that a game's reward goes through.
package com.mgc.leto.game.base;

import android.content.Context;

import com.mgc.leto.game.base.listener.ILoginCallBack;
import com.mgc.leto.game.base.listener.ILoginListener;
import com.mgc.leto.game.base.mgc.thirdparty.IMintage;

public class LetoEvents {
    private static ILoginCallBack loginCallBack;
    private static IMintage thirdpartyMintage;

    public static void setThirdpartyMintage(IMintage mintage) {
        thirdpartyMintage = mintage;
    }

    /** What the platform calls when a game grants coins. */
    public static IMintage getThirdpartyMintage() {
        return thirdpartyMintage;
    }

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
