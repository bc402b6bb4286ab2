/*
 * Wraps an existing native callback handler given as a raw pointer. createNativeInstance only
 * returns that pointer and allocates nothing, and sendCallbackRequest hands the callback text to
 * native code.
 */
package com.evrebex.synevel.libwsrpc.core;

import com.evrebex.synevel.libwsrpc.utils.NonThrowNativeObject;

final class CallbackHandler extends NonThrowNativeObject implements ICallbackHandler {
    CallbackHandler(long instance) {
        super(instance);
    }

    @Override
    protected long createNativeInstance(Object... params) {
        return (long) params[0];
    }

    @Override
    protected native void releaseNativeInstance();

    @Override
    public native void sendCallbackRequest(String callback);
}
