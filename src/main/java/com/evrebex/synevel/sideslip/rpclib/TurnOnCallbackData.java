/*
 * Gson payload for a button turn-on event, carrying the shared trigger data under "common". The
 * no-argument constructor leaves common null.
 */
package com.evrebex.synevel.sideslip.rpclib;

import com.google.gson.annotations.SerializedName;

/**
 * 按钮打开回调数据
 */
public class TurnOnCallbackData {

    /**
     * 通用触发数据
     */
    @SerializedName("common")
    public CommonCallbackData common;

    public TurnOnCallbackData() {
    }

    public TurnOnCallbackData(CommonCallbackData common) {
        this.common = common;
    }
}
