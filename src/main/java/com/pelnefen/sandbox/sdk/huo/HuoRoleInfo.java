/*
 * A subclass of LSBRoleInfo with no fields of its own, so its parcel layout is the parent's. Its
 * own CREATOR makes unparcelling produce a HuoRoleInfo rather than the parent type. The copy
 * constructor converts an LSBRoleInfo through its three getters.
 */
package com.pelnefen.sandbox.sdk.huo;

import android.os.Parcel;

import com.pelnefen.sandbox.sdk.lsb.LSBRoleInfo;

/**
 * The same data as LSBRoleInfo, under the type that the Huo calls of the AIDL carry.
 */
public class HuoRoleInfo extends LSBRoleInfo {
    public HuoRoleInfo(String roleId, String roleName, String serverId) {
        super(roleId, roleName, serverId);
    }

    public HuoRoleInfo(LSBRoleInfo roleInfo) {
        super(roleInfo.getRoleId(), roleInfo.getRoleName(), roleInfo.getServerId());
    }

    public HuoRoleInfo(Parcel in) {
        super(in);
    }

    public static final Creator<HuoRoleInfo> CREATOR = new Creator<HuoRoleInfo>() {
        @Override
        public HuoRoleInfo createFromParcel(Parcel source) {
            return new HuoRoleInfo(source);
        }

        @Override
        public HuoRoleInfo[] newArray(int size) {
            return new HuoRoleInfo[size];
        }
    };
}
