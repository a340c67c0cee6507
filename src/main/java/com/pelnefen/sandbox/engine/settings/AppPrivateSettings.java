/*
 * Holds one app's integer mode and three boolean flags and moves them through an Android Parcel.
 * writeToParcel always writes all four values as ints. The version-aware constructor reads only
 * the fields a given format version contained and leaves later ones at their defaults; the store
 * supplies that version, while CREATOR passes the highest possible one.
 */
package com.pelnefen.sandbox.engine.settings;

import android.os.Parcel;
import android.os.Parcelable;

public class AppPrivateSettings implements Parcelable {
    private int floatMode = 0;
    private boolean unityPatched = false;
    private boolean unityPatched2 = false;
    private boolean unityPatched3 = false;

    public AppPrivateSettings() {
    }

    public int getFloatMode() {
        return floatMode;
    }

    /**
     * True only when all three flags are set; any single false flag makes it false.
     */
    public boolean isAllUnityPatched() {
        return unityPatched && unityPatched2 && unityPatched3;
    }

    public boolean isUnityPatched() {
        return unityPatched;
    }

    public boolean isUnityPatched2() {
        return unityPatched2;
    }

    public boolean isUnityPatched3() {
        return unityPatched3;
    }

    public void setFloatMode(int _mode) {
        floatMode = _mode;
    }

    public void setUnityPatched(boolean _unityPatched) {
        unityPatched = _unityPatched;
    }

    public void setUnityPatched2(boolean _unityPatched) {
        unityPatched2 = _unityPatched;
    }

    public void setUnityPatched3(boolean _unityPatched) {
        unityPatched3 = _unityPatched;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(floatMode);
        // Booleans go out as 1 or 0, and the reader treats only 1 as true, so any other int reads
        // back as false.
        dest.writeInt(unityPatched ? 1 : 0);
        dest.writeInt(unityPatched2 ? 1 : 0);
        dest.writeInt(unityPatched3 ? 1 : 0);
    }

    public AppPrivateSettings(Parcel in, int parcelVersion) {
        floatMode = in.readInt();
        // Each newer format appended one int. A version-2 parcel holds floatMode and unityPatched
        // only, so the other two flags keep false; version 4 or higher reads all four.
        if (parcelVersion > 1) {
            unityPatched = in.readInt() == 1;
        }
        if (parcelVersion > 2) {
            unityPatched2 = in.readInt() == 1;
        }
        if (parcelVersion > 3) {
            unityPatched3 = in.readInt() == 1;
        }
    }

    public static final Parcelable.Creator<AppPrivateSettings> CREATOR = new Parcelable.Creator<AppPrivateSettings>() {
        public AppPrivateSettings createFromParcel(Parcel in) {
            // Integer.MAX_VALUE passes every version check, which matches writeToParcel always
            // writing all four ints.
            return new AppPrivateSettings(in, Integer.MAX_VALUE);
        }

        public AppPrivateSettings[] newArray(int size) {
            return new AppPrivateSettings[size];
        }
    };

}
