/*
 * Result of RtmqIM.PullHisRoomCommand, with room commands as RoomCmdData.
 */
package com.renvivex.rtmq.im.jni;

import java.util.ArrayList;

public class PullHisRoomCmdRsp extends BaseCmdRsp {
    public ArrayList<RoomCmdData> datas;
}
