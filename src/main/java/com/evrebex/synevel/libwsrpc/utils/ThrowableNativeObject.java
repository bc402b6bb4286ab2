/*
 * Base for native wrappers whose createNativeInstance may throw WebsocketRpcException; the
 * exception escapes the constructor and instance stays 0.
 */
package com.evrebex.synevel.libwsrpc.utils;

import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;

public abstract class ThrowableNativeObject extends NativeObject {

    protected ThrowableNativeObject(Object... params) throws WebsocketRpcException {
        instance = createNativeInstance(params);
    }

    public final void release() {
        releaseNativeInstance();
        instance = 0;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // release can run twice, once explicitly and again here, so releaseNativeInstance must
        // cope with a handle that is already 0.
        release();
    }

    protected abstract void releaseNativeInstance();
    protected abstract long createNativeInstance(Object... params) throws WebsocketRpcException;
}
