/*
 * A Parcelable holding a button's id, its position and its ButtonRes, written as int, int, then
 * the nested parcelable. The Parcel constructor reads them in the same order.
 */
package com.jalnovo.sidebarsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Des: 侧边栏按钮信息
 */
public class ButtonInfo implements Parcelable {


    public int buttonId;

    public int position;

    /**
     * 按钮资源
     */
    public ButtonRes resources;

    public ButtonInfo() {
    }

    protected ButtonInfo(Parcel in) {
        buttonId = in.readInt();
        position = in.readInt();
        // The ButtonRes class loader lets the nested object be rebuilt; a null resources field
        // reads back as null.
        resources = in.readParcelable(ButtonRes.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(buttonId);
        dest.writeInt(position);
        dest.writeParcelable(resources, flags);
    }

    /**
     * The Parcel framework looks up this static field to rebuild instances.
     */
    public static final Creator<ButtonInfo> CREATOR = new Creator<ButtonInfo>() {
        @Override
        public ButtonInfo createFromParcel(Parcel in) {
            return new ButtonInfo(in);
        }

        @Override
        public ButtonInfo[] newArray(int size) {
            return new ButtonInfo[size];
        }
    };
}
