/*
 * Carries one error message between processes as a Parcelable: writeToParcel writes the single
 * string, and CREATOR rebuilds objects and arrays through the Parcel constructor.
 */
package com.pelnefen.sandbox.sdk.ad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable ad error sent across processes to the remote listeners.
 */
public class LSBAdError implements Parcelable {
    private String errMsg;

    public LSBAdError() {
    }

    /**
     * This must read what writeToParcel writes, in the same order and count; here that is the one
     * string.
     */
    public LSBAdError(Parcel in) {
        errMsg = in.readString();
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errMsg);
    }

    public static final Creator<LSBAdError> CREATOR = new Creator<LSBAdError>() {
        @Override
        public LSBAdError createFromParcel(Parcel source) {
            return new LSBAdError(source);
        }

        @Override
        public LSBAdError[] newArray(int size) {
            return new LSBAdError[size];
        }
    };
}
