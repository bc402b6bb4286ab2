/*
 * One entry of GetGroupListResponse: a group's id and name.
 */
package com.renvivex.rtmq.im.jni;

public class Group {
    public long gid;
    public String name;
}
