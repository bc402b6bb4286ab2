/*
 * Abstract IProxyService binding for the pen-mode module. createProxy returns a new
 * HIDManagerProxy on each call, which has no adapter until createService runs on it. The getters
 * name the proxy class and the HIDManager service class.
 */
package com.evrebex.synevel.systemservice.sdk.module.hid;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.rpc.common.module.IProxyService;
import com.evrebex.synevel.systemservice.sdk.rpclib.HIDManager;

/**
 * @ClassName HIDProxyService
 * @Description 实现多笔模式接口调用代理，对应服务 {@link HIDManager}
 */
public abstract class HIDProxyService implements IProxyService<HIDManagerProxy> {
    @Override
    public HIDManagerProxy createProxy() {
        return new HIDManagerProxy();
    }

    @Override
    public Class<HIDManagerProxy> getProxyClass() {
        return HIDManagerProxy.class;
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return HIDManager.class;
    }
}
