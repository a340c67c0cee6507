package com.pelnefen.sandbox.sdk.huo;

import android.os.Parcel;
import android.os.Parcelable;

public class HuoUserInfo implements Parcelable {
    private String userId;
    private String token;

    public HuoUserInfo(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public HuoUserInfo(Parcel in) {
        userId = in.readString();
        token = in.readString();
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(token);
    }

    public static final Creator<HuoUserInfo> CREATOR = new Creator<HuoUserInfo>() {
        @Override
        public HuoUserInfo createFromParcel(Parcel source) {
            return new HuoUserInfo(source);
        }

        @Override
        public HuoUserInfo[] newArray(int size) {
            return new HuoUserInfo[size];
        }
    };
}
