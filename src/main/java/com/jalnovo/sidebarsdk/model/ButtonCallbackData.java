/*
 * A Parcelable holding a button tag, an int callback type and a Rect, so the three values can
 * cross a binder. The Parcel constructor reads them back in the order writeToParcel writes them:
 * string, int, then Rect.
 */
package com.jalnovo.sidebarsdk.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Des: 按钮单击信息
 */
public class ButtonCallbackData implements Parcelable {

    ///////////////////////////// 属性 //////////////////////////////

    /**
     * 确认 dialog / button
     */
    public String buttonTag;

    /**
     * 返回的数据类型
     */
    public int callbackType;

    /**
     * 描述弹窗方位
     */
    public Rect bounds;

    public ButtonCallbackData() {
    }

    /**
     * Must read in writeToParcel's order; a null tag or null bounds written on one side reads back
     * as null.
     */
    protected ButtonCallbackData(Parcel in) {
        buttonTag = in.readString();
        callbackType = in.readInt();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buttonTag);
        dest.writeInt(callbackType);
        dest.writeParcelable(bounds, flags);
    }


    /**
     * The Parcel framework looks up this static field to rebuild instances. newArray returns an
     * array filled with nulls.
     */
    public static final Parcelable.Creator<ButtonCallbackData> CREATOR = new Parcelable.Creator<ButtonCallbackData>() {
        @Override
        public ButtonCallbackData createFromParcel(Parcel in) {
            return new ButtonCallbackData(in);
        }

        @Override
        public ButtonCallbackData[] newArray(int size) {
            return new ButtonCallbackData[size];
        }
    };
}
