/*
 * Parcelable carrier of one type string. writeToParcel writes it and the Parcel constructor reads
 * it back in the same single-field order, and Parcel uses CREATOR to rebuild the object on the
 * receiving side.
 */
package com.evrebex.synevel.fb;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The frame buffer type that a package asks the FBRegistrar for.
 */
public class FBType implements Parcelable {
    private final String type;

    public FBType(String type) {
        this.type = type;
    }

    protected FBType(Parcel in) {
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FBType> CREATOR = new Creator<FBType>() {
        @Override
        public FBType createFromParcel(Parcel in) {
            return new FBType(in);
        }

        @Override
        public FBType[] newArray(int size) {
            return new FBType[size];
        }
    };
}
