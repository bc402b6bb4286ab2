/*
 * One room command, delivered by onIMRoomCommandCallback or PullHisRoomCommand; msg is raw bytes.
 */
package com.renvivex.rtmq.im.jni;

public class RoomCmdData {
    public long roomid;
    public String fromUid;
    public String fromAppid;
    public int fromPlatform;
    public long seqid;
    public byte[] msg;
    public long time;
}
