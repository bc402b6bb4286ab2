/*
 * Abstract factory that binds TimeManagerProxy to the TimeManager service class for the RPC proxy
 * framework. Each createProxy call returns a new proxy with no client; the client is only built
 * when createService runs.
 */
package com.evrebex.synevel.systemservice.sdk.module.time;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.rpc.common.module.IProxyService;
import com.evrebex.synevel.systemservice.sdk.rpclib.TimeManager;

public abstract class TimeProxyService implements IProxyService<TimeManagerProxy> {

    @Override
    public TimeManagerProxy createProxy() {
        return new TimeManagerProxy();
    }

    @Override
    public Class<TimeManagerProxy> getProxyClass() {
        return TimeManagerProxy.class;
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return TimeManager.class;
    }
}
