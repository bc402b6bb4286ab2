package com.evrebex.synevel.mau.hal.sdk;

/**
 * 服务连接或断开回调
 */
public interface HALCallback {

    /**
     * 当服务链接上后调用此函数，可用来处理 API 拓展
     *
     * @param client 服务代理
     */
    void onConnected(HALClient client);

    /**
     * 当服务断开连接后调用此函数，可用来处理拓展退出
     */
    void onDisconnected();
}
