/*
 * Binds the language feature to the RPC framework by handing out a new LanguageManagerProxy on
 * each createProxy call. It also reports the proxy class and the LanguageManager service class
 * that the proxy's CLASS_PROXY re-browses.
 */
package com.evrebex.synevel.systemservice.sdk.module.language;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.rpc.common.module.IProxyService;
import com.evrebex.synevel.systemservice.sdk.rpclib.LanguageManager;

/**
 * 对外提供的服务类，主要作用是{@link LanguageManagerProxy}的相关绑定工作
 */
public abstract class LanguageProxyService implements IProxyService<LanguageManagerProxy> {

    @Override
    public LanguageManagerProxy createProxy() {
        return new LanguageManagerProxy();
    }

    @Override
    public Class<LanguageManagerProxy> getProxyClass() {
        return LanguageManagerProxy.class;
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return LanguageManager.class;
    }
}
