/*
 * Message list returned by the history pulls and local message queries of RtmqIM.
 */
package com.renvivex.rtmq.im.jni;

import com.renvivex.rtmq.base.jni.BaseResponse;

import java.util.ArrayList;

public class PullHisMessageResponse extends BaseResponse {
    public ArrayList<IMMessage> pullHisMessageList;
}
