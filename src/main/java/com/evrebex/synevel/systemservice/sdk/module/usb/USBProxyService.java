/*
 * Abstract factory that ties the USB module together: each createProxy call returns a new
 * USBManagerProxy, and the two class getters report USBManagerProxy and USBManager. Subclasses
 * must supply whatever else IProxyService requires.
 */
package com.evrebex.synevel.systemservice.sdk.module.usb;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.rpc.common.module.IProxyService;
import com.evrebex.synevel.systemservice.sdk.rpclib.USBManager;

/**
 *继承自IProxyService
 */
public abstract class USBProxyService implements IProxyService<USBManagerProxy> {
    @Override
    public USBManagerProxy createProxy() {
        return new USBManagerProxy();
    }

    @Override
    public Class<USBManagerProxy> getProxyClass() {
        return USBManagerProxy.class;
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return USBManager.class;
    }
}
