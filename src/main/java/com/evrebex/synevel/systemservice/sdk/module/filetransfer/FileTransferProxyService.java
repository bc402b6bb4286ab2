/*
 * Abstract factory that pairs FileTransferManagerProxy with the FileTransferManagerAdapter service
 * class; createProxy returns a new, unconnected proxy on each call.
 */
package com.evrebex.synevel.systemservice.sdk.module.filetransfer;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.rpc.common.module.IProxyService;

/**
 * <p>
 * 文件传输服务的服务端接口封装
 * </p>
 */
public abstract class FileTransferProxyService implements IProxyService<FileTransferManagerProxy> {

    @Override
    public FileTransferManagerProxy createProxy() {
        return new FileTransferManagerProxy();
    }

    @Override
    public Class<FileTransferManagerProxy> getProxyClass() {
        return FileTransferManagerProxy.class;
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return FileTransferManagerAdapter.class;
    }
}
