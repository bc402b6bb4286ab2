/*
 * Abstract IProxyService binding for the hotspot module. createProxy returns a fresh
 * HotspotManagerProxy on each call, which works because this class shares the proxy's package. The
 * getters name the proxy class and the HotspotManager service class.
 */
package com.evrebex.synevel.systemservice.sdk.module.hotspot;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.rpc.common.module.IProxyService;
import com.evrebex.synevel.systemservice.sdk.rpclib.HotspotManager;

public abstract class HotspotProxyService implements IProxyService<HotspotManagerProxy> {
    @Override
    public HotspotManagerProxy createProxy() {
        return new HotspotManagerProxy();
    }

    @Override
    public Class<HotspotManagerProxy> getProxyClass() {
        return HotspotManagerProxy.class;
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return HotspotManager.class;
    }
}
