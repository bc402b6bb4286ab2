/*
 * Result of RtmqIM.SendIMMessage, adding message, sequence and tseq ids.
 */
package com.renvivex.rtmq.im.jni;

import com.renvivex.rtmq.base.jni.BaseResponse;

public class  SendMessageResponse  extends BaseResponse {
    public long msgId;
    public long seqId;
    public long tseq;
}
