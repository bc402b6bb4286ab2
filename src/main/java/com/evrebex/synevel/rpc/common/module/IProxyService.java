package com.evrebex.synevel.rpc.common.module;

import com.evrebex.synevel.libwsrpc.core.Service;

/**
 * 服务连接回调
 */
@SuppressWarnings("unused")
public interface IProxyService<PROXY extends IRemoteProxy> extends IServiceConnection<PROXY> {

    /**
     * @return 服务的class
     */
    Class<? extends Service> getServiceClass();

    /**
     * 创建Proxy对象的实际实现类
     */
    PROXY createProxy();

    /**
     * @return proxy类型
     */
    Class<PROXY> getProxyClass();
}
