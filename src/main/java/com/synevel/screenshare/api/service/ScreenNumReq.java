/*
 * Request with no fields for the device's screen number; its message what is the literal 21, not a
 * named constant.
 */
package com.synevel.screenshare.api.service;

import android.os.Message;

import com.synevel.screenshare.api.service.base.AbsRequest;

/**
 * 请求 设备屏幕号
 */
public class ScreenNumReq extends AbsRequest {

    private static final long serialVersionUID = 6440779032125421284L;

    @Override
    public Message toMessage() {
        Message message = super.toMessage();
        message.what = 21;
        return message;
    }

    @Override
    public String toString() {
        return "ScreenNumReq{}";
    }
}
