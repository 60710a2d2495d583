/*
 * Holds a package's identity (its name and path) plus two flags, and carries them across process
 * boundaries as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order, because the parcel holds no field tags. CREATOR rebuilds plain AppInfoLite objects from
 * that stream.
 */
package com.ixvirex.adocker.data.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class AppInfoLite implements Parcelable {

    /**
     * Always produces the base type, so a subclass written with writeToParcel comes back as an
     * AppInfoLite holding only these four fields.
     */
    public static final Creator<AppInfoLite> CREATOR = new Creator<AppInfoLite>() {
        @Override
        public AppInfoLite createFromParcel(Parcel parcel) {
            return new AppInfoLite(parcel);
        }

        @Override
        public AppInfoLite[] newArray(int size) {
            return new AppInfoLite[size];
        }
    };
    private boolean dependSystem;
    private boolean fastOpen;
    private String packageName;
    private String path;

    public AppInfoLite() {
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getPath() {
        return this.path;
    }

    public boolean isDependSystem() {
        return this.dependSystem;
    }

    public boolean isFastOpen() {
        return this.fastOpen;
    }

    public void setDependSystem(boolean dependSystem) {
        this.dependSystem = dependSystem;
    }

    public void setFastOpen(boolean fastOpen) {
        this.fastOpen = fastOpen;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Example: package "a.b", a null path, fastOpen true and dependSystem false give "[pkg:a.b,
     * path:null, fast]". Each flag adds text only when true.
     */
    @Override
    @NonNull
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[pkg:");
        stringBuilder.append(this.packageName);
        stringBuilder.append(", path:");
        stringBuilder.append(this.path);
        stringBuilder.append(this.fastOpen ? ", fast" : "");
        stringBuilder.append(this.dependSystem ? ", dependSystem]" : "]");
        return stringBuilder.toString();
    }

    /**
     * Write order is packageName, path, fastOpen, then dependSystem. Each flag takes one byte, 1
     * for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.packageName);
        parcel.writeString(this.path);
        int value = 1;
        parcel.writeByte(this.fastOpen ? (byte) 1 : (byte) 0);
        if (!this.dependSystem) {
            value = 0;
        }
        parcel.writeByte((byte) value);
    }

    public AppInfoLite(String packageName, String path, boolean fastOpen, boolean dependSystem) {
        this.packageName = packageName;
        this.path = path;
        this.fastOpen = fastOpen;
        this.dependSystem = dependSystem;
    }

    /**
     * Reads in the same order as writeToParcel. Any non-zero byte counts as true, so only 0 yields
     * false.
     */
    public AppInfoLite(Parcel parcel) {
        this.packageName = parcel.readString();
        this.path = parcel.readString();
        boolean depend = true;
        this.fastOpen = parcel.readByte() != 0;
        if (parcel.readByte() == 0) {
            depend = false;
        }
        this.dependSystem = depend;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
