/*
 * Abstract factory for the volume module: each createProxy call builds a new VolumeManagerProxy,
 * and the getters report VolumeManagerProxy as the proxy class and VolumeManager as the service
 * class. Subclasses supply the remaining IProxyService members.
 */
package com.evrebex.synevel.systemservice.sdk.module.volume;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.rpc.common.module.IProxyService;
import com.evrebex.synevel.systemservice.sdk.rpclib.VolumeManager;

/**
 *继承自IProxyService
 */
public abstract class VolumeProxyService implements IProxyService<VolumeManagerProxy> {
    @Override
    public VolumeManagerProxy createProxy() {
        return new VolumeManagerProxy();
    }

    @Override
    public Class<VolumeManagerProxy> getProxyClass() {
        return VolumeManagerProxy.class;
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return VolumeManager.class;
    }
}
