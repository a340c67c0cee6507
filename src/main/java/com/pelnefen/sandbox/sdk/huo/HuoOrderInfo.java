/*
 * A subclass of LSBOrderInfo with no fields of its own, so its parcel layout is the parent's. Its
 * own CREATOR makes unparcelling produce a HuoOrderInfo rather than the parent type. The copy
 * constructor converts an LSBOrderInfo through its three getters.
 */
package com.pelnefen.sandbox.sdk.huo;

import android.os.Parcel;

import com.pelnefen.sandbox.sdk.lsb.LSBOrderInfo;

/**
 * The same data as LSBOrderInfo, under the type that the Huo calls of the AIDL carry.
 */
public class HuoOrderInfo extends LSBOrderInfo {
    public HuoOrderInfo(String cpOrderId, String productName, double price) {
        super(cpOrderId, productName, price);
    }

    public HuoOrderInfo(LSBOrderInfo orderInfo) {
        super(orderInfo.getCpOrderId(), orderInfo.getProductName(), orderInfo.getPrice());
    }

    public HuoOrderInfo(Parcel in) {
        super(in);
    }

    public static final Creator<HuoOrderInfo> CREATOR = new Creator<HuoOrderInfo>() {
        @Override
        public HuoOrderInfo createFromParcel(Parcel source) {
            return new HuoOrderInfo(source);
        }

        @Override
        public HuoOrderInfo[] newArray(int size) {
            return new HuoOrderInfo[size];
        }
    };
}
