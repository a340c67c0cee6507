// Stand-in for the game platform's coin grant request: keeps the host's answer.
package com.mgc.leto.game.base.mgc.thirdparty;

public class MintageRequest {
    private final int coin;
    private final String gameId;
    private MintageResult result;

    public MintageRequest(int coin, String gameId) {
        this.coin = coin;
        this.gameId = gameId;
    }

    public int getCoin() {
        return coin;
    }

    public String getGameId() {
        return gameId;
    }

    public void notifyMintageResult(MintageResult result) {
        this.result = result;
    }

    public MintageResult getResult() {
        return result;
    }
}
