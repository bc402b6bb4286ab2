/*
 * Abstract, deprecated listener for file-transfer completion notifications. It binds the
 * FileTransferBean payload class and a fixed notify type string, and returns a
 * SystemNotifyListener that wraps itself. Subclasses implement onReceiveNotify, which gets a
 * status code and notifyData that may be null.
 */
package com.evrebex.synevel.systemservice.sdk.module.filetransfer.notify;

import androidx.annotation.Nullable;

import com.evrebex.synevel.libwsrpc.notify.NotifyListener;
import com.evrebex.synevel.rpc.common.impl.SystemNotifyListener;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;
import com.evrebex.synevel.systemservice.sdk.module.filetransfer.bean.FileTransferBean;

/**
 * 功能描述: 文件传输结果通知
 */
@Deprecated
public abstract class FileTransferRemoteNotifyListener implements IRemoteNotifyListener<FileTransferBean> {
    @Override
    public Class<FileTransferBean> getNotifyClass() {
        return FileTransferBean.class;
    }

    @Override
    public String getNotifyType() {
        return "::synevel::system::FileTransferManager::kNotifyTypeOnAccomplished";
    }

    @Override
    public NotifyListener.Listener getNotifyListener() {
        // A new wrapper is built on each call, so two calls never return the same object.
        return new SystemNotifyListener<>(this);
    }

    /** {@inheritDoc} */
    @Override
    public abstract void onReceiveNotify(String notifyType, @Nullable FileTransferBean notifyData, int statusCode);
}
