/*
 * Abstract factory that ties the device module to the RPC layer: each createProxy call builds a
 * new DeviceManagerProxy, and it reports DeviceManagerProxy and DeviceManager as the proxy and
 * remote service classes.
 */
package com.evrebex.synevel.systemservice.sdk.module.device;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.rpc.common.module.IProxyService;
import com.evrebex.synevel.systemservice.sdk.rpclib.DeviceManager;

public abstract class DeviceProxyService implements IProxyService<DeviceManagerProxy> {

    @Override
    public DeviceManagerProxy createProxy() {
        return new DeviceManagerProxy();
    }

    @Override
    public Class<DeviceManagerProxy> getProxyClass() {
        return DeviceManagerProxy.class;
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return DeviceManager.class;
    }
}
