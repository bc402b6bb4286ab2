/*
 * Checked subclass of SDKBaseException, built with or without a message, so callers can catch it
 * separately.
 */
package com.evrebex.synevel.rpc.common.module.exception;

public class SDKTimeoutException extends SDKBaseException {

    public SDKTimeoutException() {
    }

    public SDKTimeoutException(String msg) {
        super(msg);
    }
}
