/*
 * Long-press event payload that wraps CommonCallbackData under the key common, mirroring
 * ClickCallbackData's layout.
 */
package com.evrebex.synevel.sideslip.rpclib;

import com.google.gson.annotations.SerializedName;

/***
 *
 * LongClickCallbackData
 *
 * 长按事件的对象
 *
 */
public class LongClickCallbackData {
    @SerializedName("common")
    public CommonCallbackData common;

    public LongClickCallbackData() {
    }

    public LongClickCallbackData(CommonCallbackData common) {
        this.common = common;
    }
}
