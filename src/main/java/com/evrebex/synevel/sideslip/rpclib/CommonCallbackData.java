/*
 * Event data shared by click and long-press payloads: the button id, two corner points and which
 * side the bar is on.
 */
package com.evrebex.synevel.sideslip.rpclib;

import com.evrebex.synevel.systemservice.sdk.rpclib.Point;
import com.google.gson.annotations.SerializedName;

/***
 *
 * CommonCallbackData
 *
 * 通用数据定义
 *
 */
public class CommonCallbackData {
     //每个按钮标示
    @SerializedName("button_id")
    public String buttonId;
    //左上角
    @SerializedName("top_left")
    public Point topLeft;
    //右下角点
    @SerializedName("bottom_right")
    public Point bottomRight;
    //侧滑在左边还是右边
    @Position
    @SerializedName("position")
    public int position;

    /**
     * Position expects LEFT 0 or RIGHT 1; this form leaves position at 0, which is LEFT.
     */
    public CommonCallbackData() {
    }

    public CommonCallbackData(String buttonId, Point topLeft, Point bottomRight, @Position int position) {
        this.buttonId = buttonId;
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
        this.position = position;
    }
}
