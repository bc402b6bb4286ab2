/*
 * Abstract factory tying SchedulePowerManagerProxy to the SchedulePowerManager service.
 * createProxy returns a new proxy on each call, and the two getters report the proxy and service
 * types.
 */
package com.evrebex.synevel.systemservice.sdk.module.schedule;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.rpc.common.module.IProxyService;
import com.evrebex.synevel.systemservice.sdk.rpclib.SchedulePowerManager;

/**
 * SchedulePowerProxyService
 *
 */
public abstract class SchedulePowerProxyService implements IProxyService<SchedulePowerManagerProxy> {
    @Override
    public SchedulePowerManagerProxy createProxy() {
        return new SchedulePowerManagerProxy();
    }

    @Override
    public Class<SchedulePowerManagerProxy> getProxyClass() {
        return SchedulePowerManagerProxy.class;
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        // Same class the proxy keeps as CLASS_PROXY for its reBrowse calls.
        return SchedulePowerManager.class;
    }
}
