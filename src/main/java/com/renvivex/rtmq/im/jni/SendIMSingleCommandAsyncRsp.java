/*
 * Result of RtmqIM.SendIMSingleCommandAsync, adding a sequence number.
 */
package com.renvivex.rtmq.im.jni;

import com.renvivex.rtmq.base.jni.BaseResponse;

public class SendIMSingleCommandAsyncRsp  extends BaseResponse {
    public long sequenceNumber;
}
