/*
 * Result of RtmqIM.GetGroupInfo with the group's name, creator, size limit and creation time.
 */
package com.renvivex.rtmq.im.jni;

import com.renvivex.rtmq.base.jni.BaseResponse;

public class GetGroupInfoResponse  extends BaseResponse {
    public String name;
    public String creatorUid;
    public String creatorAppid;
    public int maxSize;
    public int createTime;
}
