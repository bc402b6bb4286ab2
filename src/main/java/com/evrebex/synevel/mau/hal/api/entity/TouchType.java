/*
 * Parcelable holder of a single string field, type, which lets it cross a binder as a reply value.
 * writeToParcel and the Parcel constructor write and read that one string, in the same order.
 * CREATOR is the hook that readers such as a Proxy use to rebuild an instance.
 */
package com.evrebex.synevel.mau.hal.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Touch type of the device as the HAL service reports it (e.g. the touch frame kind).
 */
public class TouchType implements Parcelable {

    /**
     * The field must be public, static and named CREATOR; it builds instances through the Parcel
     * constructor and sizes arrays for typed array reads.
     */
    public static final Creator<TouchType> CREATOR = new Creator<TouchType>() {
        @Override
        public TouchType createFromParcel(Parcel source) {
            return new TouchType(source);
        }

        @Override
        public TouchType[] newArray(int size) {
            return new TouchType[size];
        }
    };

    public String type;

    public TouchType(String type) {
        this.type = type;
    }

    public TouchType(Parcel in) {
        type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
    }

    @Override
    public String toString() {
        return "{ type: " + type + " }";
    }
}
