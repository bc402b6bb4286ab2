/*
 * A driver entry with a name and a valid flag. PrintService's proxy receives lists of these and
 * rebuilds each one through CREATOR after writeTypedList on the other side.
 */
package com.jalnovo.printsdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A printer driver known to the print service; valid drivers can print.
 */
public class PrintDriverInfo implements Parcelable {
    public String name;
    public boolean valid;

    public PrintDriverInfo(String name, boolean valid) {
        this.name = name;
        this.valid = valid;
    }

    protected PrintDriverInfo(Parcel in) {
        name = in.readString();
        // The flag crosses the Parcel as an int, so any non-zero value reads back as true; the
        // read order must match writeToParcel.
        valid = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(valid ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PrintDriverInfo> CREATOR = new Creator<PrintDriverInfo>() {
        @Override
        public PrintDriverInfo createFromParcel(Parcel in) {
            return new PrintDriverInfo(in);
        }

        @Override
        public PrintDriverInfo[] newArray(int size) {
            return new PrintDriverInfo[size];
        }
    };
}
