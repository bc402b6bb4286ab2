/*
 * Result of GetRoomMember and GetRoomMemberBySeq, as a list of Member records.
 */
package com.renvivex.rtmq.im.jni;

import com.renvivex.rtmq.base.jni.BaseResponse;

import java.util.ArrayList;

public class GetRoomMemberResponse  extends BaseResponse {
    public ArrayList<Member> members;
}
