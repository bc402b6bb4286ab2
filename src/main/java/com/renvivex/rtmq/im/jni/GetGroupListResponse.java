/*
 * Result of RtmqIM.GetGroupList, holding each group's id and name.
 */
package com.renvivex.rtmq.im.jni;

import com.renvivex.rtmq.base.jni.BaseResponse;

import java.util.ArrayList;

public class GetGroupListResponse  extends BaseResponse {
    public ArrayList<Group> groups;
}
