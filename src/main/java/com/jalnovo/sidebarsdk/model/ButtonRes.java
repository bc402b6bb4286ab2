/*
 * A Parcelable that wraps a map from integer keys to Bitmaps, written with writeMap and read back
 * with readHashMap.
 */
package com.jalnovo.sidebarsdk.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Des: 按钮资源
 */
public class ButtonRes implements Parcelable {

    public HashMap<Integer, Bitmap> bitmaps;

    protected ButtonRes(Parcel in) {
        // The generic cast is unchecked. Keys and values come back as whatever types the writer
        // stored.
        bitmaps = (HashMap<Integer, Bitmap>) in.readHashMap(HashMap.class.getClassLoader());
    }

    public static final Creator<ButtonRes> CREATOR = new Creator<ButtonRes>() {
        @Override
        public ButtonRes createFromParcel(Parcel in) {
            return new ButtonRes(in);
        }

        @Override
        public ButtonRes[] newArray(int size) {
            return new ButtonRes[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null map is written as null and reads back as null.
        dest.writeMap(bitmaps);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
