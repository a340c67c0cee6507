/*
 * Shared preference keys and permission lists. NOVICE_GUIDANCE is built from HttpApi.BASE_URL, so
 * loading this class needs BaseApplication's context already set.
 */
package com.lanravan.minigame.config;

import android.Manifest;

import com.lanravan.minigame.network.HttpApi;

public class Constants {
    // preference keys
    public static final String PLAYERID = "playerId";
    /**
     * LogonActivity sends the value under this key as the oaid field, or an empty string if none
     * is stored.
     */
    public static final String OAID = "oaid";
    public static final String USER_HEAD_IMG = "userHeadImg";
    public static final String USER_NAME = "userName";
    public static final String OPENID = "openId";
    public static final String MEMID = "memId";
    public static final String ISLOGON = "isLogon";

    // 下载安装更新所需权限
    public static final String[] INSTALL_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    // 新手引导
    public static final String NOVICE_GUIDANCE = HttpApi.BASE_URL + "guide";
}
