/*
 * Result of RtmqIM.SendIMRoomCommand, adding a sequence id.
 */
package com.renvivex.rtmq.im.jni;

public class RoomCmdRsp  extends BaseCmdRsp {
    public long seqid;
}
