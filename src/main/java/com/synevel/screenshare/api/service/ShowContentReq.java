/*
 * Request to show a sender's content, carrying the sender id, a service code and a show mode;
 * toMessage marks the base Message with MSG_CODE_SHOW_CONTENT, 0x12.
 */
package com.synevel.screenshare.api.service;

import android.os.Message;

import com.synevel.screenshare.api.service.base.AbsRequest;

/**
 * 展示设备的内容请求参数所携带的，发送ID、服务码和显示模式
 */
public class ShowContentReq extends AbsRequest {
    public static final int MSG_CODE_SHOW_CONTENT = 0x12;
    private static final long serialVersionUID = -4589992511558934446L;
    private String mSenderId;
    /**
     * Passed through unchanged; this class gives no meaning to the values of the service code or
     * the show mode.
     */
    private int mServiceCode;
    private int mShowMode;

    /**
     * All three values are fixed at construction, and the class has no setters.
     */
    public ShowContentReq(String senderId, int serviceCode, int showMode) {
        mSenderId = senderId;
        mServiceCode = serviceCode;
        mShowMode = showMode;
    }

    @Override
    public Message toMessage() {
        Message message = super.toMessage();
        message.what = MSG_CODE_SHOW_CONTENT;
        return message;
    }

    @Override
    public String toString() {
        return "ShowContentReq{" +
                "mSenderId='" + mSenderId + '\'' +
                ", mServiceCode=" + mServiceCode +
                ", mShowMode=" + mShowMode +
                '}';
    }

    public String getSenderId() {
        return mSenderId;
    }

    public int getServiceCode() {
        return mServiceCode;
    }

    public int getShowMode() {
        return mShowMode;
    }
}
