// Stands in for the virtual-app engine's fake-location record (the location a clone is shown).
package com.ixvirex.adocker.virtual.remote.vloc;

import android.os.Parcel;
import android.os.Parcelable;

public class VLocation implements Parcelable {

    public double latitude;
    public double longitude;
    /** In metres. */
    public float accuracy;
    public String address;

    public VLocation() {
    }

    protected VLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        accuracy = in.readFloat();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(accuracy);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VLocation> CREATOR = new Creator<VLocation>() {
        @Override
        public VLocation createFromParcel(Parcel source) {
            return new VLocation(source);
        }

        @Override
        public VLocation[] newArray(int size) {
            return new VLocation[size];
        }
    };

    @Override
    public String toString() {
        return "VLocation{latitude=" + latitude + ", longitude=" + longitude
                + ", accuracy=" + accuracy + ", address='" + address + "'}";
    }
}
