/*
 * Checked base exception of the library; ThrowableNativeObject constructors and
 * ServiceObserver.observe declare it.
 */
package com.evrebex.synevel.libwsrpc.core.exception;

public class WebsocketRpcException extends Exception {
    public WebsocketRpcException() {
    }

    public WebsocketRpcException(String message) {
        super(message);
    }
}
