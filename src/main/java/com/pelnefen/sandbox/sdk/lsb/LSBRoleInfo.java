/*
 * A Parcelable role sent across processes: role id, role name and server id. writeToParcel and the
 * Parcel constructor write and read these as three strings in the same order, and CREATOR rebuilds
 * objects from them. HuoRoleInfo reuses this layout unchanged.
 */
package com.pelnefen.sandbox.sdk.lsb;

import android.os.Parcel;
import android.os.Parcelable;

public class LSBRoleInfo implements Parcelable {
    private String roleId;
    private String roleName;
    private String serverId;

    public LSBRoleInfo(String roleId, String roleName, String serverId) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
    }

    /**
     * The three reads must follow writeToParcel's order; since all three fields are strings, a
     * mismatch would not fail but would silently put values in the wrong fields.
     */
    public LSBRoleInfo(Parcel in) {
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

    public static final Creator<LSBRoleInfo> CREATOR = new Creator<LSBRoleInfo>() {
        @Override
        public LSBRoleInfo createFromParcel(Parcel source) {
            return new LSBRoleInfo(source);
        }

        @Override
        public LSBRoleInfo[] newArray(int size) {
            return new LSBRoleInfo[size];
        }
    };
}
