/*
 * Request for RtmqIM.PullHisRoomCommand: room id, starting sequence id and size.
 */
package com.renvivex.rtmq.im.jni;

public class PullHisRoomCmdReq {
    public long roomid;
    public long seqid;
    public int size;
}
