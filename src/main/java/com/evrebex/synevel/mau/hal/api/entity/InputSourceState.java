/*
 * Describes one input source by id with a signal flag and a connected flag, and passes them
 * through a Parcel. writeToParcel emits id, isSingal and isConnected in that order, and the Parcel
 * constructor reads them in the same order; reordering either side scrambles the flags.
 */
package com.evrebex.synevel.mau.hal.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InputSourceState implements Parcelable {

    /**
     * Android finds this factory by the name CREATOR to rebuild instances via the Parcel
     * constructor.
     */
    public static final Creator<InputSourceState> CREATOR = new Creator<InputSourceState>() {
        @Override
        public InputSourceState createFromParcel(Parcel source) {
            return new InputSourceState(source);
        }

        @Override
        public InputSourceState[] newArray(int size) {
            return new InputSourceState[size];
        }
    };

    /**
     * Stored as given and may be null; nothing checks it.
     */
    private String id;
    private boolean isSingal;
    private boolean isConnected;

    public InputSourceState(String id, boolean isSingal, boolean isConnected) {
        this.id = id;
        this.isSingal = isSingal;
        this.isConnected = isConnected;
    }

    public InputSourceState(Parcel in) {
        id = in.readString();
        // Any nonzero value read counts as true.
        isSingal = in.readByte() != 0;
        isConnected = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSingal() {
        return isSingal;
    }

    public void setSingal(boolean singal) {
        isSingal = singal;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // Each flag is written as 1 for true and 0 for false.
        dest.writeInt((byte) (isSingal ? 1 : 0));
        dest.writeInt((byte) (isConnected ? 1 : 0));
    }

    @Override
    public String toString() {
        return "{ id: " + id + ", isSingal: " + isSingal + ", isConnected: " + isConnected + "}";
    }
}
