/*
 * Result of RtmqIM.CreateGroup, adding the new group's id.
 */
package com.renvivex.rtmq.im.jni;

import com.renvivex.rtmq.base.jni.BaseResponse;

public class CreateGroupResponse  extends BaseResponse {
    public long gid;
}
