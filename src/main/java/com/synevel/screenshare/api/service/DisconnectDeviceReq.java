/*
 * Request to disconnect a sender by id; like the other requests, it reuses the base Message and
 * only sets what to MSG_CODE_DISCONNECT_DEVICE, 0x13.
 */
package com.synevel.screenshare.api.service;

import android.os.Message;

import com.synevel.screenshare.api.service.base.AbsRequest;

/**
 * 断开设备连接，携带设备 ID
 */
public class DisconnectDeviceReq extends AbsRequest {
    public static final int MSG_CODE_DISCONNECT_DEVICE = 0x13;
    private static final long serialVersionUID = 889299487317150456L;
    /**
     * Set only by the constructor and read through getSenderId.
     */
    private String mSenderId;

    public DisconnectDeviceReq(String senderId) {
        mSenderId = senderId;
    }

    @Override
    public Message toMessage() {
        Message message = super.toMessage();
        message.what = MSG_CODE_DISCONNECT_DEVICE;
        return message;
    }

    public String getSenderId() {
        return mSenderId;
    }

    @Override
    public String toString() {
        return "DisconnectDeviceReq{" +
                "mSenderId='" + mSenderId + '\'' +
                '}';
    }
}
