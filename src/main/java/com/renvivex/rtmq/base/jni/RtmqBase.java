package com.renvivex.rtmq.base.jni;

/**
 * RtmqBase提供了rtmq服务的init, quit, bind, 消息传输和回调功能
 */
public class RtmqBase {
    // 加载本地库
    static {
        // Runs once when the class is initialised. A missing library makes that first use fail
        // with UnsatisfiedLinkError.
        System.loadLibrary("rtmq_base");
    }

    /* rtmq初始换, 返回true或false(appId 应用号, userId 用户号, token 登录凭证) */
    public native boolean init(String appid, String uid, String token, String imei, String addr, int domain, String version);

    /**
     * The no-argument form and the clean_user form are distinct native entry points.
     */
    public native void quit();

    public native void quit(boolean clean_user);

    public native void terminate();

    public native boolean isConnected();

    /* 将一个用户绑定到指定topic, 返回0为成功 */
    public native int Bind(String topic, String mqttHost, String mqttPort);

    /* 将一个用户从指定topic中解绑, 返回0为成功 */
    public native int Unbind(String topic);

    /* 获取当前SDK版本号, 方便上层应用版本匹配 */
    public native String getVersion();

    /* 发送消息(msg 消息内容, rqc 请求上下文) */
    public native BaseResponse sendData(String msg, RtmqContext rqc);

    /* 请求消息接收回调(成功接收到消息时回调, msg 消息内容, rqc 响应上下文) */
    public native void setDataObserver(IDataObserver observer);

    /* 添加一个用于监测rtmq连接成功和断开的回调 */
    public native void setBaseObserver(IBaseObserver observer);

    public native void reconnect();

    public native int getHeartbeat();

    /**
     * Returns an int; the previous heartbeat can be read first with getHeartbeat.
     */
    public native int setHeartbeat(int heartbeat);

    public native void exit();
}
