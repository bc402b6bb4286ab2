/*
 * Abstract factory that pairs ESDManagerProxy with the ESDManager service class; createProxy
 * returns a new, unconnected proxy on each call.
 */
package com.evrebex.synevel.systemservice.sdk.module.esd;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.rpc.common.module.IProxyService;
import com.evrebex.synevel.systemservice.sdk.rpclib.ESDManager;

/**
 * <p>
 * 离线授权服务服务端接口封装
 * </p>
 */
public abstract class ESDProxyService implements IProxyService<ESDManagerProxy> {

    @Override
    public ESDManagerProxy createProxy() {
        return new ESDManagerProxy();
    }

    @Override
    public Class<ESDManagerProxy> getProxyClass() {
        return ESDManagerProxy.class;
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return ESDManager.class;
    }
}
