// Stand-in for the game platform's listener of the host app's own login.
package com.mgc.leto.game.base.listener;

public interface ILoginListener {
    void onLoginSuccess(String token, String openid, boolean ts, int lg_type, String lgtt);

    void onCancel();
}
