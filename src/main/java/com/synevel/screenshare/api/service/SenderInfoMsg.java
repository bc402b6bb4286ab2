/*
 * Carries one key and its value for a device id, fixed at construction and read through getters;
 * toMessage sets what to MSG_CODE_SENDER_MESSAGE_INFO, 0x02.
 */
package com.synevel.screenshare.api.service;

import android.os.Message;

import com.synevel.screenshare.api.service.base.AbsMessage;

/**
 * 设备端 信息 数据携带类
 */
public class SenderInfoMsg extends AbsMessage {
    public static final int MSG_CODE_SENDER_MESSAGE_INFO = 0x02;
    private static final long serialVersionUID = 953067933892553632L;
    private String deviceId;
    private String key;
    private String value;

    /**
     * All three fields are set only here, and the class has no setters.
     */
    public SenderInfoMsg(String deviceId, String key, String value) {
        this.deviceId = deviceId;
        this.key = key;
        this.value = value;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public Message toMessage() {
        Message message = super.toMessage();
        message.what = MSG_CODE_SENDER_MESSAGE_INFO;
        return message;
    }

    @Override
    public String toString() {
        // Unlike the key, the device id and the value are printed without quotes.
        return "SenderInfoMsg{" +
                "device=" + deviceId +
                ", key='" + key + '\'' +
                ", value=" + value +
                '}';
    }
}
