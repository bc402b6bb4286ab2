/*
 * Input to RtmqIM.SendIMRoomCommand: target room, raw payload and ttl.
 */
package com.renvivex.rtmq.im.jni;

public class RoomCmdReq{
    public long roomid;
    public byte[] msg;
    public int ttl;
}
