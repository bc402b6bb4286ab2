/*
 * Ties InputSourceManagerProxy to the InputSourceManager service class and creates proxies; it can
 * call the package-private proxy constructor because it lives in the same package.
 */
package com.evrebex.synevel.systemservice.sdk.module.inputsource;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.rpc.common.module.IProxyService;
import com.evrebex.synevel.systemservice.sdk.rpclib.InputSourceManager;

public abstract class InputSourceProxyService implements IProxyService<InputSourceManagerProxy> {
    @Override
    public InputSourceManagerProxy createProxy() {
        // Each call returns a new proxy that has no adapter until createService runs.
        return new InputSourceManagerProxy();
    }

    @Override
    public Class<InputSourceManagerProxy> getProxyClass() {
        return InputSourceManagerProxy.class;
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return InputSourceManager.class;
    }
}
