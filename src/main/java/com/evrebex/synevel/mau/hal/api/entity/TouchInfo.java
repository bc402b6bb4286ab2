/*
 * Bundles a module name and version string for passing in a Parcel. writeToParcel writes module
 * then version, and the Parcel constructor must read in that same order for the fields to land
 * correctly.
 */
package com.evrebex.synevel.mau.hal.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TouchInfo implements Parcelable {

    /**
     * Android finds this factory by name when unparcelling.
     */
    public static final Creator<TouchInfo> CREATOR = new Creator<TouchInfo>() {
        @Override
        public TouchInfo createFromParcel(Parcel source) {
            return new TouchInfo(source);
        }

        @Override
        public TouchInfo[] newArray(int size) {
            return new TouchInfo[size];
        }
    };

    public String module;
    public String version;

    public TouchInfo(String module, String version) {
        this.module = module;
        this.version = version;
    }

    /**
     * Either string may be read back as null.
     */
    public TouchInfo(Parcel in) {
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
