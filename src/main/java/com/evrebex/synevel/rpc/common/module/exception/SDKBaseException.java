/*
 * Checked exception base for the SDK, built with or without a message.
 */
package com.evrebex.synevel.rpc.common.module.exception;

public class SDKBaseException extends Exception {

    public SDKBaseException() {
        super();
    }

    public SDKBaseException(String msg) {
        super(msg);
    }
}
