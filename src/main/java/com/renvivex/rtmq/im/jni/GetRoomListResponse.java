/*
 * Result of RtmqIM.GetRoomList, holding room ids as boxed Long values.
 */
package com.renvivex.rtmq.im.jni;

import com.renvivex.rtmq.base.jni.BaseResponse;

import java.util.ArrayList;

public class GetRoomListResponse  extends BaseResponse {
    public ArrayList<Long> roomids;
}
