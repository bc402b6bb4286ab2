/*
 * Unchecked exception outside the WebsocketRpcException hierarchy, so callers need not declare it.
 */
package com.evrebex.synevel.libwsrpc.core.exception;

public class ServiceError extends RuntimeException {
    public ServiceError() {
    }

    public ServiceError(String message) {
        super(message);
    }
}
