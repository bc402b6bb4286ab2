/*
 * Request to connect to the service, carrying the client id; toMessage takes the Message built by
 * AbsRequest and stamps its what with MSG_CODE_CONNECT.
 */
package com.synevel.screenshare.api.service;

import android.os.Message;

import com.synevel.screenshare.api.service.base.AbsRequest;

/**
 * 服务连接请求类，携带客户端ID
 */
public class ConnectReq extends AbsRequest {
    public static final int MSG_CODE_CONNECT = 0x10;
    private static final long serialVersionUID = -8677027799809743830L;
    private String mClientId;

    public ConnectReq(String clientId) {
        mClientId = clientId;
    }

    @Override
    public Message toMessage() {
        Message message = super.toMessage();
        // Set after the base call, so this code replaces any what the base put there.
        message.what = MSG_CODE_CONNECT;
        return message;
    }

    @Override
    public String toString() {
        return "ConnectReq{" +
                "mClientId='" + mClientId + '\'' +
                '}';
    }

    public String getClientId() {
        return mClientId;
    }

}
