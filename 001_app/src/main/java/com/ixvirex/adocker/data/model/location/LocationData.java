/*
 * Links a per-user virtual app (package, user id, label and icon) to a location mode and a
 * VLocation so that the pair can be passed between components in a Parcel. When built from a
 * VirtualAppInfo, it copies the identity fields and loads an icon, but leaves mode at zero and
 * location null until they are assigned. The Parcel writer and reader must keep the same field
 * order.
 */
package com.ixvirex.adocker.data.model.location;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.virtual.remote.vloc.VLocation;

import app.common.core.util.display.AppIconLoader;

public class LocationData implements Parcelable {

    public String packageName;

    public int userId;

    public String label;

    public Bitmap icon;

    public int mode;

    public VLocation location;

    public LocationData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(packageName);
        parcel.writeInt(userId);
        parcel.writeString(label);
        // The Bitmap and the VLocation are written as nested Parcelables; the reader passes each
        // class's own loader to rebuild them.
        parcel.writeParcelable(icon, flags);
        parcel.writeInt(mode);
        parcel.writeParcelable(location, flags);
    }

    public LocationData(VirtualAppInfo virtualAppInfo) {
        this.packageName = virtualAppInfo.getPackageName();
        this.userId = virtualAppInfo.getUserId();
        this.label = virtualAppInfo.getName();
        // The icon is loaded during construction at the size given by the dp_39 dimension
        // resource.
        this.icon = AppIconLoader.loadIcon(virtualAppInfo, R.dimen.dp_39);
    }

    public static final Parcelable.Creator<LocationData> CREATOR = new Parcelable.Creator<LocationData>() {
        @Override
        public LocationData createFromParcel(Parcel source) {
            return new LocationData(source);
        }

        @Override
        public LocationData[] newArray(int size) {
            return new LocationData[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing that order in one
     * method but not the other shifts every value that follows.
     */
    public LocationData(Parcel parcel) {
        this.packageName = parcel.readString();
        this.userId = parcel.readInt();
        this.label = parcel.readString();
        this.icon = parcel.readParcelable(Bitmap.class.getClassLoader());
        this.mode = parcel.readInt();
        this.location = parcel.readParcelable(VLocation.class.getClassLoader());
    }
}
