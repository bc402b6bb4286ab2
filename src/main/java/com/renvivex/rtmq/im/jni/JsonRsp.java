/*
 * Result of RtmqIM.GetUserExtraInfo, carrying its data as a JSON string.
 */
package com.renvivex.rtmq.im.jni;

import com.renvivex.rtmq.base.jni.BaseResponse;

public class JsonRsp extends BaseResponse {
    public String jsonData;
}
