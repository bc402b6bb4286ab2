/*
 * Abstract factory for the video module: createProxy returns a new VideoManagerProxy on each call,
 * and the getters report VideoManagerProxy and VideoManager as the proxy and service classes.
 * Subclasses must provide the rest of IProxyService.
 */
package com.evrebex.synevel.systemservice.sdk.module.video;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.rpc.common.module.IProxyService;
import com.evrebex.synevel.systemservice.sdk.rpclib.VideoManager;

/**
 *继承自IProxyService
 */
public abstract class VideoProxyService implements IProxyService<VideoManagerProxy> {
    @Override
    public VideoManagerProxy createProxy() {
        return new VideoManagerProxy();
    }

    @Override
    public Class<VideoManagerProxy> getProxyClass() {
        return VideoManagerProxy.class;
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return VideoManager.class;
    }
}
