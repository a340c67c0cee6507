// Stand-in for the game platform's login error.
package com.mgc.leto.game.base.bean;

public class LoginErrorMsg {
    public String msg;
}
