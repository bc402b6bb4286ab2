/*
 * Result of RtmqIM.CreateRoom, adding the new room's id.
 */
package com.renvivex.rtmq.im.jni;

import com.renvivex.rtmq.base.jni.BaseResponse;

public class CreateRoomResponse  extends BaseResponse {
    public long roomid;
}
