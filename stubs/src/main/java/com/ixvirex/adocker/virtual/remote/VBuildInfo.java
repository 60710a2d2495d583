// Stands in for the virtual-app engine's fake device-model record of a clone.
package com.ixvirex.adocker.virtual.remote;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class VBuildInfo implements Parcelable {

    public String brand;
    public String model;
    /** Whether the clone is shown this brand and model. */
    public boolean enabled;

    public VBuildInfo() {
    }

    protected VBuildInfo(Parcel in) {
        brand = in.readString();
        model = in.readString();
        enabled = in.readInt() != 0;
    }

    /** A brand or model has been chosen. */
    public boolean isCustomized() {
        return !TextUtils.isEmpty(brand) || !TextUtils.isEmpty(model);
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brand);
        dest.writeString(model);
        dest.writeInt(enabled ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VBuildInfo> CREATOR = new Creator<VBuildInfo>() {
        @Override
        public VBuildInfo createFromParcel(Parcel source) {
            return new VBuildInfo(source);
        }

        @Override
        public VBuildInfo[] newArray(int size) {
            return new VBuildInfo[size];
        }
    };
}
