/*
 * Result of RtmqIM.GetRoomMemberSize, holding only the member count.
 */
package com.renvivex.rtmq.im.jni;

import com.renvivex.rtmq.base.jni.BaseResponse;

public class GetRoomMemberSizeResponse  extends BaseResponse {
    public int memberSize;
}
