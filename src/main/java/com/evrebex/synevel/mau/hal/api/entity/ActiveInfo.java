/*
 * Carries an activation flag and a demo expiration across a Parcel. writeToParcel writes the flag
 * as one byte (1 or 0) and then the expiration as a long. The Parcel constructor reads them back
 * in the same order, so both sides must change together.
 */
package com.evrebex.synevel.mau.hal.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ActiveInfo implements Parcelable {

    /**
     * Android finds this factory by the name CREATOR and rebuilds each instance through the Parcel
     * constructor.
     */
    public static final Creator<ActiveInfo> CREATOR = new Creator<ActiveInfo>() {
        @Override
        public ActiveInfo createFromParcel(Parcel source) {
            return new ActiveInfo(source);
        }

        @Override
        public ActiveInfo[] newArray(int size) {
            return new ActiveInfo[size];
        }
    };

    private boolean isActived;
    /**
     * Stored as given; no range or unit is checked anywhere here.
     */
    private long demoExpiration;

    public ActiveInfo(boolean isActive, long demoExpiration) {
        this.isActived = isActive;
        this.demoExpiration = demoExpiration;
    }

    public ActiveInfo(Parcel in) {
        // Any nonzero byte counts as active, not only 1.
        isActived = in.readByte() != 0;
        demoExpiration = in.readLong();
    }

    public long getDemoExpiration() {
        return demoExpiration;
    }

    public void setDemoExpiration(long demoExpiration) {
        this.demoExpiration = demoExpiration;
    }

    public boolean isActived() {
        return isActived;
    }

    public void setActived(boolean actived) {
        isActived = actived;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte)(isActived?1:0));
        dest.writeLong(demoExpiration);
    }

    @Override
    public String toString() {
        return "{ isActived: " + isActived + " ,demoExpiration: " + demoExpiration + " }";
    }
}
