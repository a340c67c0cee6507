// Stand-in for the game platform's login result.
package com.mgc.leto.game.base.bean;

public class LoginResultBean {
    private int suggest_action;

    public int getSuggest_action() {
        return suggest_action;
    }

    public void setSuggest_action(int suggest_action) {
        this.suggest_action = suggest_action;
    }
}
