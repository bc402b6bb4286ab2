/*
 * Result of RtmqIM.JoinRoom, adding mute status and mute time fields.
 */
package com.renvivex.rtmq.im.jni;

import com.renvivex.rtmq.base.jni.BaseResponse;

public class JoinRoomResponse  extends BaseResponse {
    public int muteStatus;
    public int muteTime;
}
