/*
 * A Parcelable order sent across processes: the client's order id, the product name and the price.
 * writeToParcel and the Parcel constructor share one layout, two strings followed by a double, and
 * CREATOR rebuilds objects from it. HuoOrderInfo reuses this layout unchanged.
 */
package com.pelnefen.sandbox.sdk.lsb;

import android.os.Parcel;
import android.os.Parcelable;

public class LSBOrderInfo implements Parcelable {
    private String cpOrderId;
    private String productName;
    private double price;

    public LSBOrderInfo(String cpOrderId, String productName, double price) {
        this.cpOrderId = cpOrderId;
        this.productName = productName;
        this.price = price;
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing the order on one side alone would
     * swap the two strings or misread the double.
     */
    public LSBOrderInfo(Parcel in) {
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

    public static final Creator<LSBOrderInfo> CREATOR = new Creator<LSBOrderInfo>() {
        @Override
        public LSBOrderInfo createFromParcel(Parcel source) {
            return new LSBOrderInfo(source);
        }

        @Override
        public LSBOrderInfo[] newArray(int size) {
            return new LSBOrderInfo[size];
        }
    };
}
