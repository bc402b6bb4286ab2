/*
 * Click event payload that wraps the shared CommonCallbackData under the JSON key common.
 */
package com.evrebex.synevel.sideslip.rpclib;

import com.google.gson.annotations.SerializedName;

/***
 *
 * ClickCallbackData
 *
 * 单击事件返回数据
 *
 */
public class ClickCallbackData {
    @SerializedName("common")
    public CommonCallbackData common;

    public ClickCallbackData() {
    }

    public ClickCallbackData(CommonCallbackData common) {
        this.common = common;
    }
}
