/*
 * A Parcelable user id and token sent across processes, written and read as two strings in that
 * order, with CREATOR rebuilding objects from them. The HuoUserInfo constructor copies through the
 * getters, turning that subclass back into a plain LSBUserInfo.
 */
package com.pelnefen.sandbox.sdk.lsb;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnefen.sandbox.sdk.huo.HuoUserInfo;

public class LSBUserInfo implements Parcelable {
    private String userId;
    private String token;

    public LSBUserInfo(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public LSBUserInfo(HuoUserInfo userInfo) {
        this(userInfo.getUserId(), userInfo.getToken());
    }

    /**
     * The two reads must follow writeToParcel's order; swapping them would silently exchange the
     * user id and the token.
     */
    public LSBUserInfo(Parcel in) {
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

    public static final Creator<LSBUserInfo> CREATOR = new Creator<LSBUserInfo>() {
        @Override
        public LSBUserInfo createFromParcel(Parcel source) {
            return new LSBUserInfo(source);
        }

        @Override
        public LSBUserInfo[] newArray(int size) {
            return new LSBUserInfo[size];
        }
    };
}
