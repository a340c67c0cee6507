/*
 * Holds process-wide game state in one eagerly created singleton: three module switches that stay
 * false until set, the current player, which is null until setBean, and an address list.
 */
package com.lanravan.minigame.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide state: the three game module switches, the player and the address list.
 */
public class GameMode {
    private static final GameMode INSTANCE = new GameMode();

    private boolean showShaHeGame;
    private boolean showXWGame;
    private boolean showJXWGame;
    private UserInfoBean bean;
    /**
     * getAdressBeans returns this same list, not a copy, so callers add and remove addresses on
     * the shared state directly; the field itself is final and never replaced.
     */
    private final List<AdressBean> adressBeans = new ArrayList<>();

    public static GameMode getInstance() {
        return INSTANCE;
    }

    public boolean isShowShaHeGame() {
        return showShaHeGame;
    }

    public void setShowShaHeGame(boolean show) {
        showShaHeGame = show;
    }

    public boolean isShowXWGame() {
        return showXWGame;
    }

    public void setisShowXWGame(boolean show) {
        showXWGame = show;
    }

    public boolean isShowJXWGame() {
        return showJXWGame;
    }

    public void setShowJXWGame(boolean show) {
        showJXWGame = show;
    }

    public UserInfoBean getBean() {
        return bean;
    }

    public void setBean(UserInfoBean bean) {
        this.bean = bean;
    }

    public List<AdressBean> getAdressBeans() {
        return adressBeans;
    }
}
