/*
 * Result of RtmqIM.GetGroupMember, with members as plain strings.
 */
package com.renvivex.rtmq.im.jni;

import com.renvivex.rtmq.base.jni.BaseResponse;

import java.util.ArrayList;

public class GetGroupMemberResponse  extends BaseResponse {
    public ArrayList<String> members;
}
