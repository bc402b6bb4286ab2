/*
 * Status fields shared by command responses such as RoomCmdRsp and PullHisRoomCmdRsp.
 */
package com.renvivex.rtmq.im.jni;

public class BaseCmdRsp {
    public int code;
    public String message;
    public String traceId;
}
