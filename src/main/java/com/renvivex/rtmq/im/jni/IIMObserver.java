/*
 * Callbacks registered with RtmqIM.setIMObserver. Incoming messages, notifications and room or
 * single commands each arrive with their RtmqContext, while login, logout, conversation-update,
 * async-command and log events carry their own arguments.
 */
package com.renvivex.rtmq.im.jni;

import com.renvivex.rtmq.base.jni.RtmqContext;

import java.util.ArrayList;

public interface IIMObserver {
    void onIMMessageCallback(IMMessage msg, RtmqContext context);
    void onIMNotifyCallback(IMNotify notify, RtmqContext context);
    void onIMRoomCommandCallback(RoomCmdData data, RtmqContext context);
    void onIMSingleCommandCallback(SingleCmdData data, RtmqContext context);
    void onLoginStatusCallback(int status);
    void onLogoutStatusCallback(int status);
    void onConvUpdateCallback(ArrayList<Conversation> convs);
    void onSendIMSingleCommandAsyncCallback(SingleCmdReq req, SingleCmdRsp rsp, int rspCode, long sn);
    void onIMLogCallback(String tag, int level, String file, int line, String msg);
}
