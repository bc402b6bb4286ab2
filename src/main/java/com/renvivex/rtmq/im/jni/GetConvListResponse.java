/*
 * Result of RtmqIM.GetLocalConvList, holding the conversation list.
 */
package com.renvivex.rtmq.im.jni;

import com.renvivex.rtmq.base.jni.BaseResponse;

import java.util.ArrayList;

public class GetConvListResponse extends BaseResponse {
    public ArrayList<Conversation> conversations;
}
