/*
 * Player data as parsed from the backend's user info reply; with only getters, its fields are
 * filled by reflection such as JsonUtilComm's Gson, and absent ones stay 0 or null.
 */
package com.lanravan.minigame.bean;

/**
 * The player, as the backend's user info reply gives it.
 */
public class UserInfoBean {
    private long id;
    private String nickname;
    private String headimgurl;
    private String openId;
    private String sdkIntegral;

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getOpenId() {
        return openId;
    }

    public String getSdkIntegral() {
        return sdkIntegral;
    }
}
