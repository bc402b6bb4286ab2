/*
 * Carries a clicked button's ID, its side and its bounds between processes as an Android
 * Parcelable. writeToParcel writes the ID, then the side code, then the Rect. The Parcel
 * constructor reads them back in that same order when CREATOR is called, so the two methods must
 * change together.
 */
package com.evrebex.synevel.sidebarsdk.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrebex.synevel.sidebarsdk.constants.ConstantSideBarPosition;

/**
 * 点击回调所用的包装类
 */
public class ButtonCallbackData implements Parcelable{

    public String buttonId;
    @ConstantSideBarPosition
    public int location;

    public Rect rect;

    /**
     * Leaves buttonId and rect null and location 0, which is the LEFT code.
     */
    public ButtonCallbackData(){

    }

    /**
     * @param buttonId 按钮ID
     * @param location 都在左边则为0，右边则为1
     * @param rect     按钮部件信息
     */
    public ButtonCallbackData(String buttonId, int location, Rect rect) {
        this.buttonId = buttonId;
        this.location = location;
        this.rect = rect;
    }

    /**
     * Reads must follow writeToParcel's order of string, int, parcelable; a read out of order
     * would pick up another field's bytes.
     */
    protected ButtonCallbackData(Parcel in) {
        buttonId = in.readString();
        location = in.readInt();
        rect = (Rect) in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buttonId);
        dest.writeInt(location);
        dest.writeParcelable(rect, flags);
    }

    public static final Creator<ButtonCallbackData> CREATOR = new Creator<ButtonCallbackData>() {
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
