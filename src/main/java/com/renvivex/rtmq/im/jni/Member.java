/*
 * One room member record, listed in GetRoomMemberResponse.
 */
package com.renvivex.rtmq.im.jni;

public class Member {
    public String uid;
    public String appid;
    public int platform;
    public String ext;
    public long seq;
    public boolean isCreator;
}
