package com.pelnefen.sandbox.sdk;

import com.pelnefen.sandbox.sdk.huo.HuoOrderInfo;
import com.pelnefen.sandbox.sdk.huo.HuoRoleInfo;

/**
 * What the host app does for a sandboxed game: sign-in, pay and role info.
 */
interface ILSBSdkRequestRemoteHandler {
    void handleHuoSignIn(String appId);

    void handleHuoPay(String appId, in HuoOrderInfo orderInfo);

    void handleSetHuoRoleInfo(String appId, in HuoRoleInfo roleInfo);
}
