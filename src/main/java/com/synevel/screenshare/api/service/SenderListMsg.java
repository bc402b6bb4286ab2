/*
 * Carries a list of SenderDevice entries; toMessage marks the base Message with
 * MSG_CODE_SENDER_LIST, 0x01.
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
public class SenderListMsg extends AbsMessage {
    public static final int MSG_CODE_SENDER_LIST = 0x01;
    private static final long serialVersionUID = -2738145756078098805L;
    /**
     * Kept by reference, not copied; getDevices returns this same list.
     */
    private List<SenderDevice> mDevices;

    public SenderListMsg(List<SenderDevice> devices) {
        mDevices = devices;
    }

    public List<SenderDevice> getDevices() {
        return mDevices;
    }

    @Override
    public Message toMessage() {
        Message message = super.toMessage();
        message.what = MSG_CODE_SENDER_LIST;
        return message;
    }

    @Override
    public String toString() {
        // Prints through mDevices.toArray and Arrays.toString, so each entry appears as its
        // SenderDevice toString, for example [SenderDevice{mId='a', ...}].
        return "SenderListMsg{" +
                "mDevices=" + Arrays.toString(mDevices.toArray()) +
                '}';
    }
}
