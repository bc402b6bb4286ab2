/*
 * BaseResponse with a privateInfo map, whose TreeMap keeps keys sorted.
 */
package com.renvivex.rtmq.im.jni;

import com.renvivex.rtmq.base.jni.BaseResponse;

import java.util.TreeMap;

public class UserPrivateInfoResponse extends BaseResponse {
    public TreeMap<String, String> privateInfo;
}
