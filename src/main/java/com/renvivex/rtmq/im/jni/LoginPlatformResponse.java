/*
 * Result of RtmqIM.GetLoginPlatform: a list of int platform codes.
 */
package com.renvivex.rtmq.im.jni;

import com.renvivex.rtmq.base.jni.BaseResponse;

import java.util.ArrayList;

public class LoginPlatformResponse  extends BaseResponse {
    public ArrayList<Integer> platforms;
}
