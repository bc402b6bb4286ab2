/*
 * Result of RtmqIM.GetRoomInfo; it carries hasPassword, a flag, rather than the password itself.
 */
package com.renvivex.rtmq.im.jni;

import com.renvivex.rtmq.base.jni.BaseResponse;

public class GetRoomInfoResponse  extends BaseResponse {
    public String name;
    public String creatorUid;
    public String creatorAppid;
    public String remark;
    public int maxSize;
    public int createTime;
    public int creatorPlatfrom;
    public boolean hasPassword;
}
