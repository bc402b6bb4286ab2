package com.evrebex.synevel.rpc.common.module;

/**
 * remote rpc proxy
 */

public interface IRemoteProxy {

    /**
     * create new rpc service
     * @param remoteAddress remote server address
     * @param port remote port
     * @param timeout rpc timeout
     */
    @SuppressWarnings ("SameParameterValue")
    void createService(String remoteAddress, int port, int timeout);

    /**
     * rpc释放
     */
     void release();
}
