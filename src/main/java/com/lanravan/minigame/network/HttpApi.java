/*
 * Builds the backend endpoint addresses by appending fixed paths to a base address read from the
 * server_base_url string resource.
 */
package com.lanravan.minigame.network;

import com.lanravan.minigame.R;
import com.lanravan.minigame.base.BaseApplication;

/**
 * The backend's addresses, under the base address of the app's setting.
 */
public class HttpApi {
    /**
     * Read during class initialization through BaseApplication.getContext(), so this class must
     * not load before Application.onCreate; a null context here fails initialization of the whole
     * class. Paths are appended with no separator, so the resource must end in a slash.
     */
    public static final String BASE_URL = BaseApplication.getContext().getString(R.string.server_base_url);

    public static final String POST_LOGON = BASE_URL + "api/login";
    public static final String POST_QUERY_USERINFO_LIST = BASE_URL + "api/user/info";
    public static final String INTEGRAL_RANK_LIST = BASE_URL + "api/rank/integral";
    public static final String INTEGRAL_RANK_REWARD = BASE_URL + "api/rank/integral/reward";
    public static final String INVITE_RANK_LIST = BASE_URL + "api/rank/invite";
    public static final String INVITE_RANK_REWARD = BASE_URL + "api/rank/invite/reward";
    public static final String POST_VERSION = BASE_URL + "api/version";
    public static final String POST_GET_MALL_MEMID = BASE_URL + "api/mall/memid";
    public static final String POST_QUERY_ADRESSLIST = BASE_URL + "api/address/list";
    public static final String GET_SYSTEM_BULLETINS = BASE_URL + "api/bulletin";
    public static final String POST_MGC_GOLD_COMPLETE = BASE_URL + "api/mgc/gold";
    public static final String POST_FINISH_TASK = BASE_URL + "api/task/finish";
}
