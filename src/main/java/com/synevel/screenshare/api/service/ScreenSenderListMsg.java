/*
 * Carries a list of SenderDevice entries just as SenderListMsg does, but its message what is the
 * literal 4 instead of MSG_CODE_SENDER_LIST.
 */
package com.synevel.screenshare.api.service;

import android.os.Message;

import com.synevel.screenshare.api.beans.SenderDevice;
import com.synevel.screenshare.api.service.base.AbsMessage;

import java.util.Arrays;
import java.util.List;

/**
 * 设备列表数据携带类，包括一个SenderDevice的列表集
 */
public class ScreenSenderListMsg extends AbsMessage {
    private static final long serialVersionUID = 6083234595663397427L;
    /**
     * Kept by reference, and getDevices returns this same list, so changes made by the caller show
     * through.
     */
    private List<SenderDevice> mDevices;

    public ScreenSenderListMsg(List<SenderDevice> devices) {
        mDevices = devices;
    }

    public List<SenderDevice> getDevices() {
        return mDevices;
    }

    @Override
    public Message toMessage() {
        Message message = super.toMessage();
        message.what = 4;
        return message;
    }

    @Override
    public String toString() {
        // Each device is printed with its own SenderDevice toString.
        return "ScreenSenderListMsg{" +
                "mDevices=" + Arrays.toString(mDevices.toArray()) +
                '}';
    }
}
