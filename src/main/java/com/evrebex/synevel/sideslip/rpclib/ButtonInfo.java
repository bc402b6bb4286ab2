/*
 * Describes one side-bar button for Gson transfer: id, kind, group, name, trigger mode, current
 * state, per-state resources, title and a long-press flag.
 */
package com.evrebex.synevel.sideslip.rpclib;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/***
 *
 * ButtonInfo
 *
 * 按钮信息
 *
 */
public class ButtonInfo {
    /**
     * Sent as button_id; CommonCallbackData carries a field under the same key.
     */
    @SerializedName("button_id")
    public String buttonId;
    //按钮类型
    @ButtonType
    @SerializedName("type")
    public int type;

    //分组id
    @SerializedName("group_id")
    public int groupId;

    @SerializedName("name")
    public String name;
    //触发类型
    @TriggerType
    @SerializedName("trigger_type")
    public int triggerType;
    //当前状态
    @ButtonState
    @SerializedName("cur_state")
    public int curState;
    //资源集合
    @SerializedName("res_set")
    public List<ButtonRes> resSet;
    //标题
    @SerializedName("title")
    public String title;
    //是否可以长按
    @SerializedName("enable_long_click")
    public boolean enableLongClick;

    /**
     * Fields default to null, 0 or false; type 0 is TRIGGER and curState 0 is NORMAL.
     */
    public ButtonInfo() {
    }

    /**
     * The int annotations only document the expected constants; nothing checks them, and resSet is
     * stored as passed, not copied.
     */
    public ButtonInfo(String buttonId, @ButtonType int type, int groupId, String name,
                      @TriggerType int triggerType, @ButtonState int curState,
                      List<ButtonRes> resSet, String title,
                      boolean enableLongClick) {
        this.buttonId = buttonId;
        this.type = type;
        this.groupId = groupId;
        this.name = name;
        this.triggerType = triggerType;
        this.curState = curState;
        this.resSet = resSet;
        this.title = title;
        this.enableLongClick = enableLongClick;
    }
}
