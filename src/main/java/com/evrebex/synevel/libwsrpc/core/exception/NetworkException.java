/*
 * Checked WebsocketRpcException subtype that callers can catch apart from its siblings.
 */
package com.evrebex.synevel.libwsrpc.core.exception;

public final class NetworkException extends WebsocketRpcException {
    public NetworkException() {
    }

    public NetworkException(String message) {
        super(message);
    }
}
