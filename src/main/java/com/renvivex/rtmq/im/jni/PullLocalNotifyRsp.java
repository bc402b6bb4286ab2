/*
 * Status plus a list of IMNotify records.
 */
package com.renvivex.rtmq.im.jni;

import com.renvivex.rtmq.base.jni.BaseResponse;

import java.util.ArrayList;

public class PullLocalNotifyRsp  extends BaseResponse {
    public ArrayList<IMNotify> datas;
}
