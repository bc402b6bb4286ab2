/*
 * Settings passed to RtmqIM.CreateGroup to make a group.
 */
package com.renvivex.rtmq.im.jni;

public class CreateGroupInfo {
    public String name;
    public int maxSize;
    public String password;
    public boolean isNotify;
    public String remark;
}
