package com.pelnefen.sandbox.sdk.huo;

import com.pelnefen.sandbox.sdk.huo.HuoUserInfo;

interface IHuoSignInRemoteListener {
    void onHuoSignInSuccess(in HuoUserInfo userInfo);

    void onHuoSignInFailed(String error);

    void onHuoSignInCancelled();
}
