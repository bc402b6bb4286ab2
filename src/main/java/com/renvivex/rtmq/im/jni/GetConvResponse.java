/*
 * Result of RtmqIM.QueryLocalConv, holding a single conversation.
 */
package com.renvivex.rtmq.im.jni;

import com.renvivex.rtmq.base.jni.BaseResponse;

public class  GetConvResponse  extends BaseResponse {
    public Conversation conversation;
}
