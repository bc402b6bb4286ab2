/*
 * Binds the Wi-Fi proxy to its RPC service class: createProxy returns a fresh WifiManagerProxy on
 * each call, with no service created yet, and getServiceClass names the same WifiManagerV2 class
 * the proxy uses for rediscovery.
 */
package com.evrebex.synevel.systemservice.sdk.module.support.v2.wifi;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.rpc.common.module.IProxyService;
import com.evrebex.synevel.systemservice.sdk.rpclib.WifiManagerV2;

public abstract class WifiProxyService implements IProxyService<WifiManagerProxy> {

    @Override
    public WifiManagerProxy createProxy() {
        return new WifiManagerProxy();
    }

    @Override
    public Class<WifiManagerProxy> getProxyClass() {
        return WifiManagerProxy.class;
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return WifiManagerV2.class;
    }
}
