/*
 * Factory that pairs EthernetManagerV2Proxy with the EthernetManagerV2 service class, the same
 * class the proxy reports to ReBrowseManager.
 */
package com.evrebex.synevel.systemservice.sdk.module.support.v2.ethernet;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.rpc.common.module.IProxyService;
import com.evrebex.synevel.systemservice.sdk.rpclib.EthernetManagerV2;

public abstract class EthernetV2ProxyService implements IProxyService<EthernetManagerV2Proxy> {
    /**
     * Returns a new proxy each time; createService must be called on it before its methods reach
     * the remote side.
     */
    @Override
    public EthernetManagerV2Proxy createProxy() {
        return new EthernetManagerV2Proxy();
    }

    @Override
    public Class<EthernetManagerV2Proxy> getProxyClass() {
        return EthernetManagerV2Proxy.class;
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return EthernetManagerV2.class;
    }
}
