package com.pelnefen.sandbox.sdk;

import com.pelnefen.sandbox.sdk.ILSBSdkRequestRemoteHandler;
import com.pelnefen.sandbox.sdk.huo.HuoOrderInfo;
import com.pelnefen.sandbox.sdk.huo.HuoRoleInfo;
import com.pelnefen.sandbox.sdk.huo.HuoUserInfo;
import com.pelnefen.sandbox.sdk.huo.IHuoPayRemoteListener;
import com.pelnefen.sandbox.sdk.huo.IHuoSignInRemoteListener;
import com.pelnefen.sandbox.sdk.lsb.ILSBPayRemoteListener;
import com.pelnefen.sandbox.sdk.lsb.ILSBSignInRemoteListener;
import com.pelnefen.sandbox.sdk.lsb.LSBOrderInfo;
import com.pelnefen.sandbox.sdk.lsb.LSBRoleInfo;

interface ILSBSdkApi {
    String getChannelId();

    void setSdkRequestHandler(ILSBSdkRequestRemoteHandler handler);

    void addHuoSignInListener(IHuoSignInRemoteListener listener);

    void addHuoPayListener(IHuoPayRemoteListener listener);

    void addLSBSignInListener(ILSBSignInRemoteListener listener);

    void addLSBPayListener(ILSBPayRemoteListener listener);

    void startHuoSignIn(String appId);

    void startHuoPay(String appId, in HuoOrderInfo orderInfo);

    void setHuoRoleInfo(String appId, in HuoRoleInfo roleInfo);

    void notifyHuoSignInSuccess(in HuoUserInfo userInfo);

    void notifyHuoSignInFailed(String error);

    void notifyHuoSignInCancelled();

    void notifyHuoPaySuccess(String cpOrderId, String extra);

    void notifyHuoPayFailed(String cpOrderId, String error);

    void notifyHuoPayCancelled(String cpOrderId);

    void startLSBSignIn(String appId);

    void startLSBPay(String appId, in LSBOrderInfo orderInfo);

    void setLSBRoleInfo(String appId, in LSBRoleInfo roleInfo);
}
