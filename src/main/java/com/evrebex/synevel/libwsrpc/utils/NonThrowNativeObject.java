/*
 * Base for native wrappers whose creation throws no checked exception; the constructor stores the
 * subclass's handle, and release or finalization frees it.
 */
package com.evrebex.synevel.libwsrpc.utils;

public abstract class NonThrowNativeObject extends NativeObject {

    protected NonThrowNativeObject(Object... params) {
        instance = createNativeInstance(params);
    }

    public final void release() {
        releaseNativeInstance();
        instance = 0;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        release();
    }

    protected abstract void releaseNativeInstance();
    protected abstract long createNativeInstance(Object... params);
}
