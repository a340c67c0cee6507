package com.pelnefen.sandbox.sdk.huo;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnefen.sandbox.sdk.lsb.LSBRoleInfo;

public class HuoRoleInfo implements Parcelable {
    private String roleId;
    private String roleName;
    private String serverId;

    public HuoRoleInfo(String roleId, String roleName, String serverId) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
    }

    public HuoRoleInfo(LSBRoleInfo roleInfo) {
        this(roleInfo.getRoleId(), roleInfo.getRoleName(), roleInfo.getServerId());
    }

    public HuoRoleInfo(Parcel in) {
        roleId = in.readString();
        roleName = in.readString();
        serverId = in.readString();
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roleId);
        dest.writeString(roleName);
        dest.writeString(serverId);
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
