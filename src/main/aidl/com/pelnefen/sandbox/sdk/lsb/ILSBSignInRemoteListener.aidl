package com.pelnefen.sandbox.sdk.lsb;

import com.pelnefen.sandbox.sdk.lsb.LSBUserInfo;

interface ILSBSignInRemoteListener {
    void onLSBSignInSuccess(in LSBUserInfo userInfo);

    void onLSBSignInFailed(String error);

    void onLSBSignInCancelled();
}
