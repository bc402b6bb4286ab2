/*
 * Factory that ties ScreenManagerProxy to the ScreenManager RPC service class, so generic code can
 * create the proxy and look up both classes.
 */
package com.evrebex.synevel.systemservice.sdk.module.screen;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.rpc.common.module.IProxyService;
import com.evrebex.synevel.systemservice.sdk.rpclib.ScreenManager;

public abstract class ScreenProxyService implements IProxyService<ScreenManagerProxy> {
    /**
     * Returns a new, unconfigured proxy on each call; nothing is cached here.
     */
    @Override
    public ScreenManagerProxy createProxy() {
        return new ScreenManagerProxy();
    }

    @Override
    public Class<ScreenManagerProxy> getProxyClass() {
        return ScreenManagerProxy.class;
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return ScreenManager.class;
    }
}
