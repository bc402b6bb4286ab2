/*
 * Pairs a module name with a version string and sends both through a Parcel. The Parcel
 * constructor reads module then version, exactly the order writeToParcel writes them, and the two
 * must stay in step.
 */
package com.evrebex.synevel.mau.hal.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HotspotInfo implements Parcelable {

    /**
     * Android looks up this factory by name to unparcel instances.
     */
    public static final Creator<HotspotInfo> CREATOR = new Creator<HotspotInfo>() {
        @Override
        public HotspotInfo createFromParcel(Parcel source) {
            return new HotspotInfo(source);
        }

        @Override
        public HotspotInfo[] newArray(int size) {
            return new HotspotInfo[size];
        }
    };

    public String module;
    public String version;

    public HotspotInfo(String module, String version) {
        this.module = module;
        this.version = version;
    }

    public HotspotInfo(Parcel in) {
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
