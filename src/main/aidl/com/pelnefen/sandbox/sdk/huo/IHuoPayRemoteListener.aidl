package com.pelnefen.sandbox.sdk.huo;

interface IHuoPayRemoteListener {
    void onHuoPaySuccess(String cpOrderId, String extra);

    void onHuoPayFailed(String cpOrderId, String error);

    void onHuoPayCancelled(String cpOrderId);
}
