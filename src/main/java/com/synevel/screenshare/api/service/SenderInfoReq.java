/*
 * Request for one keyed value of a sender device, holding the device id and the key; toMessage
 * marks the base Message with MSG_CODE_SENDER_REQUEST_INFO, 0x14.
 */
package com.synevel.screenshare.api.service;

import android.os.Message;

import com.synevel.screenshare.api.service.base.AbsRequest;

/**
 * 设备端 信息 请求参数类
 */
public class SenderInfoReq extends AbsRequest {

    public static final int MSG_CODE_SENDER_REQUEST_INFO = 0x14;
    private static final long serialVersionUID = 7039201368164412196L;
    private String deviceID;
    private String key;

    /**
     * Both values are fixed here, and the class has no setters.
     */
    public SenderInfoReq(String deviceID, String key) {
        this.deviceID = deviceID;
        this.key = key;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getKey() {
        return key;
    }

    @Override
    public Message toMessage() {
        // The base class builds the Message; only what is set here.
        Message message = super.toMessage();
        message.what = MSG_CODE_SENDER_REQUEST_INFO;
        return message;
    }

    @Override
    public String toString() {
        return "SenderInfoReq{" +
                "deviceID='" + deviceID + '\'' +
                ", key='" + key + '\'' +
                '}';
    }
}
