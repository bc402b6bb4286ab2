/*
 * Holds a module name and version string for parcelling. writeToParcel writes module before
 * version, and the Parcel constructor reads them in the same sequence; if one side changes, the
 * other must change with it.
 */
package com.evrebex.synevel.mau.hal.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MicroPhoneInfo implements Parcelable {

    /**
     * Android locates this factory by its name to unparcel instances.
     */
    public static final Creator<MicroPhoneInfo> CREATOR = new Creator<MicroPhoneInfo>() {
        @Override
        public MicroPhoneInfo createFromParcel(Parcel source) {
            return new MicroPhoneInfo(source);
        }

        @Override
        public MicroPhoneInfo[] newArray(int size) {
            return new MicroPhoneInfo[size];
        }
    };

    public String module;
    public String version;

    public MicroPhoneInfo(String module, String version) {
        this.module = module;
        this.version = version;
    }

    /**
     * Null strings written earlier come back as null.
     */
    public MicroPhoneInfo(Parcel in) {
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
