/*
 * Wraps a map from Integer keys to Bitmaps so a button's images can be parcelled. writeToParcel
 * writes the whole map, and the Parcel constructor reads it back as a HashMap.
 */
package com.evrebex.synevel.sidebarsdk.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class ButtonRes implements Parcelable {

    public HashMap<Integer, Bitmap> resourcesMap;

    /**
     * Takes a raw, unchecked HashMap and keeps that same instance, so the caller's later changes
     * to it show through here.
     */
    public ButtonRes(HashMap hashMap) {
        resourcesMap = hashMap;
    }

    protected ButtonRes(Parcel in) {
        resourcesMap = in.readHashMap(HashMap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(resourcesMap);
    }

    @Override
    public int describeContents() {
        return 0;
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
}
