/*
 * Checked WebsocketRpcException subtype, unrelated to java.util.concurrent.TimeoutException
 * despite the shared simple name.
 */
package com.evrebex.synevel.libwsrpc.core.exception;

public final class TimeoutException extends WebsocketRpcException {
    public TimeoutException() {
    }

    public TimeoutException(String message) {
        super(message);
    }
}
