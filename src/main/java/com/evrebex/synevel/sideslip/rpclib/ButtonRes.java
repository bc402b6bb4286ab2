/*
 * Gives the icon resources for one button state, naming the state, how iconData is encoded per
 * IconType, and a background string; ButtonInfo holds a list of these.
 */
package com.evrebex.synevel.sideslip.rpclib;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/***
 *
 * ButtonRes
 *
 * 按钮对每个状态的资源
 *
 */
public class ButtonRes {
    //状态
    @ButtonState
    @SerializedName("state")
    public int state;
     //资源类型
    @IconType
    @SerializedName("icon_type")
    public int iconType;
    //图标数据
    @SerializedName("icon_data")
    public List<String> iconData;
    //图标背景
    @SerializedName("icon_bg")
    public String iconBg;

    public ButtonRes() {
    }

    /**
     * State and iconType are plain ints; the annotations do not restrict them.
     */
    public ButtonRes(@ButtonState int state, @IconType int iconType, List<String> iconData, String iconBg) {
        this.state = state;
        this.iconType = iconType;
        this.iconData = iconData;
        this.iconBg = iconBg;
    }
}
