// Stand-in for the game platform's coin grant answer.
package com.mgc.leto.game.base.mgc.thirdparty;

public class MintageResult {
    private int coin;
    private int errCode;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
}
