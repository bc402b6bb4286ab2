/*
 * Describes one button by its kind code, its state code and its bitmap resources, and passes
 * between processes as a Parcelable. writeToParcel writes type, then state, then the nested
 * ButtonRes, and the Parcel constructor reads them back in that same order.
 */
package com.evrebex.synevel.sidebarsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrebex.synevel.sidebarsdk.constants.ButtonState;
import com.evrebex.synevel.sidebarsdk.constants.ButtonType;

public class ButtonInfo implements Parcelable{
    //按钮类型
    @ButtonType
    public int type;

    //按钮状态
    @ButtonState
    public int state;

    //按钮资源
    public ButtonRes resources;

    /**
     * 按钮属性构造函数
     * @param type 按钮类型
     * @param state 按钮状态
     * @param resources 按钮资源
     */
    public ButtonInfo(int type, int state, ButtonRes resources) {
        this.type = type;
        this.state = state;
        this.resources = resources;
    }

    /**
     * Leaves type and state at 0, which are TRIGGER and NORMAL, and leaves resources null.
     */
    public ButtonInfo(){}

    protected ButtonInfo(Parcel in) {
        type = in.readInt();
        state = in.readInt();
        resources = (ButtonRes) in.readParcelable(ButtonRes.class.getClassLoader());
    }

    /**
     * Shallow copy: the new object holds the same ButtonRes reference, so a change to its map
     * shows up in both objects.
     */
    public ButtonInfo cloneButtonInfo(){
        return new ButtonInfo(type,state,resources);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(state);
        dest.writeParcelable( resources, flags);
    }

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
