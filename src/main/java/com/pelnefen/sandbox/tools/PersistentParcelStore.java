/*
 * Saves and restores a subclass's state in one file through a Parcel. save writes getVersion and
 * then writeToParcel into one Parcel and stores its bytes. load reads the whole file, checks the
 * stored version with isVersionCompatible and only then hands the rest to readFromParcel. Each
 * call obtains a pooled Parcel and recycles it in finally.
 */
package com.pelnefen.sandbox.tools;

import android.os.Parcel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps a versioned Parcel in a file: the version first, then what writeToParcel writes.
 */
public abstract class PersistentParcelStore {
    private static final String TAG = "PersistentParcelStore";

    private final File storeFile;

    public PersistentParcelStore(File storeFile) {
        this.storeFile = storeFile;
    }

    /**
     * load calls this with the parcel positioned just after the version int. The version passed in
     * is the one found in the file, which can differ from getVersion whenever isVersionCompatible
     * accepts it.
     */
    public abstract void readFromParcel(Parcel parcel, int version);

    public abstract void writeToParcel(Parcel parcel);

    public abstract int getVersion();

    public abstract boolean isVersionCompatible(int providedVersion, int currentVersion);

    public boolean save() {
        Parcel parcel = Parcel.obtain();
        try (FileOutputStream out = new FileOutputStream(storeFile)) {
            parcel.writeInt(getVersion());
            writeToParcel(parcel);
            // FileOutputStream truncated the file when it was opened, so the file now holds only
            // this marshalled parcel, version first.
            out.write(parcel.marshall());
            return true;
        } catch (IOException e) {
            Logger.e(TAG, "failed to save " + storeFile + ": " + e.getLocalizedMessage());
            return false;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Returns false, leaving the current values, when the file is missing or unreadable or its
     * version is not compatible.
     */
    public boolean load() {
        if (!storeFile.exists()) {
            return false;
        }
        Parcel parcel = Parcel.obtain();
        try (FileInputStream in = new FileInputStream(storeFile)) {
            byte[] bytes = new byte[(int) storeFile.length()];
            int read = 0;
            while (read < bytes.length) {
                read += in.read(bytes, read, bytes.length - read);
            }
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the data position at the end of the data, so it is reset to 0
            // before the version is read.
            parcel.setDataPosition(0);
            int version = parcel.readInt();
            if (!isVersionCompatible(version, getVersion())) {
                return false;
            }
            readFromParcel(parcel, version);
            return true;
        } catch (IOException | RuntimeException e) {
            Logger.e(TAG, "failed to load " + storeFile + ": " + e.getLocalizedMessage());
            return false;
        } finally {
            parcel.recycle();
        }
    }
}
