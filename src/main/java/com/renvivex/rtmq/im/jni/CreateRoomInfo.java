/*
 * Settings for RtmqIM.CreateRoom; whiteAppids, a TreeSet, holds sorted, unique ids.
 */
package com.renvivex.rtmq.im.jni;

import java.util.TreeSet;

public class CreateRoomInfo {
    public String name;
    public int maxSize;
    public String password;
    public int isNotify;
    public int roomPeriod;
    public String remark;
    public TreeSet<String> whiteAppids;
}
