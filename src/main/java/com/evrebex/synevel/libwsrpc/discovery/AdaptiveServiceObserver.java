/*
 * ServiceObserver whose native instance is built from a network adaptor name instead of a local
 * address; the argument travels through the base constructor's varargs to the createNativeInstance
 * override here.
 */
package com.evrebex.synevel.libwsrpc.discovery;

import androidx.annotation.NonNull;

import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;

public final class AdaptiveServiceObserver extends ServiceObserver {
    public AdaptiveServiceObserver(@NonNull String networkAdaptor) throws WebsocketRpcException {
        super(networkAdaptor);
    }

    @Override
    protected long createNativeInstance(Object... params) {
        return createNativeInstance((String) params[0]);
    }

    private native long createNativeInstance(String networkAdaptor);
}
