/*
 * One instant message as returned by the BuildSingleMessage, BuildGroupMessage and
 * BuildRoomMessage methods and taken by SendIMMessage; content holds a BaseContent subtype such as
 * ImageContent or FileContent.
 */
package com.renvivex.rtmq.im.jni;

public class IMMessage {
    public long msgId;      // 消息ID
    public String fromId;
    public String targetId;
    public String targetAppid;
    public long seqId;
    public String fromName;
    public int fromPlatform;
    public int targetPlatform;
    public int targetType;
    public int msgType;
    public IMMsgNotification notification;
    public BaseContent content;
    public int needReceipt;
    public int unreadCount;
    public int unreadCountMTime;
    public int tseq;
    public int time;
    public int msgExpire;
}
