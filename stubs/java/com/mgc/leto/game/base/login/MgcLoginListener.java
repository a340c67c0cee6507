// Stand-in for the game platform's login dialog listener.
package com.mgc.leto.game.base.login;

import com.mgc.leto.game.base.bean.LoginErrorMsg;
import com.mgc.leto.game.base.bean.LoginResultBean;

public interface MgcLoginListener {
    void loginCancelled();

    void loginError(LoginErrorMsg msg);

    void loginSuccess(LoginResultBean resultBean);
}
