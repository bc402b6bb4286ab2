/*
 * Holds a module name and version string that travel through a Parcel. writeToParcel writes module
 * then version, and the Parcel constructor reads them back in that order, so field order must
 * match on both sides.
 */
package com.evrebex.synevel.mau.hal.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class McuInfo implements Parcelable {

    /**
     * Factory Android looks up by name when unparcelling.
     */
    public static final Creator<McuInfo> CREATOR = new Creator<McuInfo>() {
        @Override
        public McuInfo createFromParcel(Parcel source) {
            return new McuInfo(source);
        }

        @Override
        public McuInfo[] newArray(int size) {
            return new McuInfo[size];
        }
    };

    public String module;
    public String version;

    public McuInfo(String module, String version) {
        this.module = module;
        this.version = version;
    }

    /**
     * Strings may come back null if null was written.
     */
    public McuInfo(Parcel in) {
        module = in.readString();
        version = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(module);
        dest.writeString(version);
    }

    @Override
    public String toString() {
        return "{ module: " + module + ", version: " + version + "}";
    }
}
