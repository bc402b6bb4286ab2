/*
 * Passes a short and a long version string through a Parcel. writeToParcel writes shortVersion and
 * then longVersion, and the Parcel constructor reads them in that order, so any new field must be
 * added to both in the same position.
 */
package com.evrebex.synevel.mau.hal.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceVersion implements Parcelable {

    public static final Creator<DeviceVersion> CREATOR = new Creator<DeviceVersion>() {
        @Override
        public DeviceVersion createFromParcel(Parcel source) {
            return new DeviceVersion(source);
        }

        @Override
        public DeviceVersion[] newArray(int size) {
            return new DeviceVersion[size];
        }
    };

    public String shortVersion;
    public String longVersion;

    public DeviceVersion(String shortVersion, String longVersion) {
        this.shortVersion = shortVersion;
        this.longVersion = longVersion;
    }

    /**
     * Fields may come back null, since Parcel strings can carry null.
     */
    public DeviceVersion(Parcel in) {
        shortVersion = in.readString();
        longVersion = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shortVersion);
        dest.writeString(longVersion);
    }

    @Override
    public String toString() {
        // Null fields print as the text null.
        return "{ shortVersion: " + shortVersion + ", longVersion: " + longVersion + " }";
    }

}
