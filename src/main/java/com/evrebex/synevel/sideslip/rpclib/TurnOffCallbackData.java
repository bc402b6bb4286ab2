/*
 * Gson payload for a button turn-off event, carrying the shared trigger data under "common". The
 * no-argument constructor leaves common null.
 */
package com.evrebex.synevel.sideslip.rpclib;

import com.google.gson.annotations.SerializedName;

/**
 * 按钮关闭回调数据
 */
public class TurnOffCallbackData {

    /**
     * 通用触发数据
     */
    @SerializedName("common")
    public CommonCallbackData common;

    public TurnOffCallbackData() {
    }

    public TurnOffCallbackData(CommonCallbackData common) {
        this.common = common;
    }
}
