/*
 * Chainable server settings: each setter stores its value and returns this. The defaults are no
 * address reuse, one IO thread and a maximum connection count of -1.
 */
package com.evrebex.synevel.libwsrpc.core;

public class ServerOption {
    private boolean reuseAddress = false;
    private int ioThreadCount = 1;
    private int maxConnection = -1;

    public ServerOption setReuseAddress(boolean reuseAddress) {
        this.reuseAddress = reuseAddress;
        return this;
    }

    public ServerOption setIoThreadCount(int ioThreadCount) {
        this.ioThreadCount = ioThreadCount;
        return this;
    }

    public ServerOption setMaxConnection(int maxConnection) {
        this.maxConnection = maxConnection;
        return this;
    }
}
