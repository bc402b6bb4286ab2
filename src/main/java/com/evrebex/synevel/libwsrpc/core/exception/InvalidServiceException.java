/*
 * Checked WebsocketRpcException subtype, built with or without a message.
 */
package com.evrebex.synevel.libwsrpc.core.exception;

public final class InvalidServiceException extends WebsocketRpcException {
    public InvalidServiceException() {
    }

    public InvalidServiceException(String message) {
        super(message);
    }
}
