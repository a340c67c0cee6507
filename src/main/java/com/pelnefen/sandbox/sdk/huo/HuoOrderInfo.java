package com.pelnefen.sandbox.sdk.huo;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnefen.sandbox.sdk.lsb.LSBOrderInfo;

public class HuoOrderInfo implements Parcelable {
    private String cpOrderId;
    private String productName;
    private double price;

    public HuoOrderInfo(String cpOrderId, String productName, double price) {
        this.cpOrderId = cpOrderId;
        this.productName = productName;
        this.price = price;
    }

    public HuoOrderInfo(LSBOrderInfo orderInfo) {
        this(orderInfo.getCpOrderId(), orderInfo.getProductName(), orderInfo.getPrice());
    }

    public HuoOrderInfo(Parcel in) {
        cpOrderId = in.readString();
        productName = in.readString();
        price = in.readDouble();
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getProductName() {
        return productName;
    }

    public double getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cpOrderId);
        dest.writeString(productName);
        dest.writeDouble(price);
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
