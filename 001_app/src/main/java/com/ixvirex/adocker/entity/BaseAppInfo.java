/*
 * Identifies an app by package name and virtual user id, and carries that pair across processes as
 * a Parcelable. equals and hashCode use only those two fields, and equals uses instanceof, so
 * instances of different subclasses can be equal. Parceling writes the package and then the user
 * id, and CREATOR reads them back in that order.
 */
package com.ixvirex.adocker.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One app under one virtual user id. Two instances are equal when package name and user id both
 * match, whatever their subclasses.
 */
public class BaseAppInfo implements Parcelable {

    /**
     * Builds a plain BaseAppInfo; subclass fields are not written.
     */
    public static final Creator<BaseAppInfo> CREATOR = new Creator<BaseAppInfo>() {
        @Override
        public BaseAppInfo createFromParcel(Parcel parcel) {
            // Reads in the order writeToParcel writes; changing one without the other mixes up the
            // two values.
            return new BaseAppInfo(parcel.readString(), parcel.readInt());
        }

        @Override
        public BaseAppInfo[] newArray(int size) {
            return new BaseAppInfo[size];
        }
    };

    private String packageName;
    private int userId;

    public BaseAppInfo() {
    }

    public BaseAppInfo(String packageName, int userId) {
        this.packageName = packageName;
        this.userId = userId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Changing the user id changes equals and hashCode, so don't change it while the instance is
     * in a hash set or used as a map key.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BaseAppInfo)) {
            return false;
        }
        BaseAppInfo other = (BaseAppInfo) o;
        return userId == other.userId && TextUtils.equals(packageName, other.packageName);
    }

    /**
     * The same sum as AppInfoEntity.hashCode, as a VirtualAppInfo can equal an AppInfoEntity.
     */
    @Override
    public int hashCode() {
        // Example: a null package with user 3 hashes to 3. The int sum may wrap on overflow, which
        // still gives a valid hash.
        return (packageName == null ? 0 : packageName.hashCode()) + userId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(packageName);
        parcel.writeInt(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
