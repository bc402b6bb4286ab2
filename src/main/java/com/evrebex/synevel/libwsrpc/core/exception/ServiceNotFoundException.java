/*
 * Checked WebsocketRpcException subtype; catching the base type also catches this one.
 */
package com.evrebex.synevel.libwsrpc.core.exception;

public final class ServiceNotFoundException extends WebsocketRpcException {
    public ServiceNotFoundException() {
    }

    public ServiceNotFoundException(String message) {
        super(message);
    }
}
