package com.pelnefen.sandbox.sdk.huo;

import android.os.Parcel;

import com.pelnefen.sandbox.sdk.lsb.LSBUserInfo;

/**
 * The same data as LSBUserInfo, under the type that the Huo calls of the AIDL carry.
 */
public class HuoUserInfo extends LSBUserInfo {
    public HuoUserInfo(String userId, String token) {
        super(userId, token);
    }

    public HuoUserInfo(Parcel in) {
        // Reads the LSBUserInfo layout: userId, then token.
        super(in);
    }

    /**
     * A separate CREATOR, so unparcelling yields a HuoUserInfo rather than an LSBUserInfo.
     */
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
