/*
 * Describes the Wake-on-LAN proxy to the proxy framework: how to build a new WoLManagerProxy, its
 * class, and WoLManager as the remote service it stands in front of.
 */
package com.evrebex.synevel.systemservice.sdk.module.wol;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.rpc.common.module.IProxyService;
import com.evrebex.synevel.systemservice.sdk.rpclib.WoLManager;

public abstract class WoLProxyService implements IProxyService<WoLManagerProxy> {

    @Override
    public WoLManagerProxy createProxy() {
        return new WoLManagerProxy();
    }

    @Override
    public Class<WoLManagerProxy> getProxyClass() {
        return WoLManagerProxy.class;
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return WoLManager.class;
    }
}
