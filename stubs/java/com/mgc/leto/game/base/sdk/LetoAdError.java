// Stand-in for the game platform's ad error.
package com.mgc.leto.game.base.sdk;

public class LetoAdError {
    private final String errMsg;

    public LetoAdError(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
