/*
 * One conversation entry from the conversation queries and update callback: its last message,
 * sequence marks, flags and unread count.
 */
package com.renvivex.rtmq.im.jni;

public class  Conversation {
    public String targetId;
    public int targetType;
    public IMMessage lastMsg;
    public long lastSeq;
    public long syncSeq;
    public long ackSeq;
    public long readSeq;
    public long lastTime;
    public String draft;
    public int notDisturb;
    public String custom;
    public int top;
    public String extra;
    public long sortTime;
    public int unread;
}
