/*
 * Supplies the RPC framework with a new PowerManagerProxy on each createProxy call. It names that
 * proxy class together with the PowerManager service class the proxy calls and re-browses.
 */
package com.evrebex.synevel.systemservice.sdk.module.power;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.rpc.common.module.IProxyService;
import com.evrebex.synevel.systemservice.sdk.rpclib.PowerManager;

/**
 * 对外提供的服务类，主要作用是{@link PowerManagerProxy}的相关绑定工作
 */
public abstract class PowerProxyService implements IProxyService<PowerManagerProxy> {

    @Override
    public PowerManagerProxy createProxy() {
        return new PowerManagerProxy();
    }

    @Override
    public Class<PowerManagerProxy> getProxyClass() {
        return PowerManagerProxy.class;
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return PowerManager.class;
    }

}
