package com.evrebex.synevel.httpserver.utils;

/**
 * 存放客户端传递过来的指令以及其他常量
 */
public final class Constant {
    //服务器关闭动作
    public static final int SERVER_SOCKET_CLOSE = 1;
}
