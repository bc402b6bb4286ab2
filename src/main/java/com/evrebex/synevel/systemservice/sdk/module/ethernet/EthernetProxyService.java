/*
 * Abstract factory that pairs EthernetManagerProxy with the EthernetManager service class;
 * createProxy returns a new, unconnected proxy on each call.
 */
package com.evrebex.synevel.systemservice.sdk.module.ethernet;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.rpc.common.module.IProxyService;
import com.evrebex.synevel.systemservice.sdk.rpclib.EthernetManager;

public abstract class EthernetProxyService implements IProxyService<EthernetManagerProxy> {

    @Override
    public EthernetManagerProxy createProxy() {
        return new EthernetManagerProxy();
    }

    @Override
    public Class<EthernetManagerProxy> getProxyClass() {
        return EthernetManagerProxy.class;
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return EthernetManager.class;
    }
}
