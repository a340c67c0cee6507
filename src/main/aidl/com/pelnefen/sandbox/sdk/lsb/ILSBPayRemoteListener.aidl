package com.pelnefen.sandbox.sdk.lsb;

interface ILSBPayRemoteListener {
    void onLSBPaySuccess(String cpOrderId, String extra);

    void onLSBPayFailed(String cpOrderId, String error);

    void onLSBPayCancelled(String cpOrderId);
}
