/*
 * Persists a single AppPrivateSettings through PersistentParcelStore, tagging it with format
 * version 4 and passing the stored version back to the settings reader.
 */
package com.pelnefen.sandbox.engine.settings;

import android.os.Parcel;

import com.pelnefen.sandbox.tools.PersistentParcelStore;

import java.io.File;

public class AppPrivateSettingsStore extends PersistentParcelStore {

    private static final int CURRENT_VERSION = 4;
    private AppPrivateSettings settings;

    public AppPrivateSettingsStore(File storeFile) {
        super(storeFile);
        settings = new AppPrivateSettings();
    }

    @Override
    public void readFromParcel(Parcel parcel, int version) {
        // This replaces the object, so a reference taken earlier from getSettings no longer tracks
        // the stored values.
        settings = new AppPrivateSettings(parcel, version);
    }

    @Override
    public void writeToParcel(Parcel parcel) {
        if (settings != null) {
            settings.writeToParcel(parcel, 0);
        }
    }

    public AppPrivateSettings getSettings() {
        return settings;
    }

    @Override
    public int getVersion() {
        return AppPrivateSettingsStore.CURRENT_VERSION;
    }

    @Override
    public boolean isVersionCompatible(int providedVersion, int currentVersion) {
        // Every version pair counts as compatible; older data is read with its own version, and
        // flags it lacks keep their defaults.
        return true;
    }
}
