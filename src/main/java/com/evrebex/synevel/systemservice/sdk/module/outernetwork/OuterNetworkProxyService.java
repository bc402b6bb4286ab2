/*
 * Hands the RPC framework a fresh OuterNetworkManagerProxy on each createProxy call. It pairs the
 * proxy class with the OuterNetworkAddress service class, the same class the proxy names in its
 * re-browse requests.
 */
package com.evrebex.synevel.systemservice.sdk.module.outernetwork;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.rpc.common.module.IProxyService;
import com.evrebex.synevel.systemservice.sdk.rpclib.OuterNetworkAddress;

/**
 * 对外提供的服务类，主要作用是{@link OuterNetworkManagerProxy}的相关绑定工作
 */
public abstract class OuterNetworkProxyService implements IProxyService<OuterNetworkManagerProxy> {

    @Override
    public OuterNetworkManagerProxy createProxy() {
        return new OuterNetworkManagerProxy();
    }

    @Override
    public Class<OuterNetworkManagerProxy> getProxyClass() {
        return OuterNetworkManagerProxy.class;
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return OuterNetworkAddress.class;
    }
}
