/*
 * Client-side proxy for the file-transfer service, built on FileTransferManagerAdapter.
 * createService opens the adapter, upload and listDirectory forward to it, and
 * setOnTransferListener attaches the callback that receives upload results. All of these lock on
 * the proxy instance, the same monitor that release uses. Because the listener lives on the
 * adapter, it must be set after createService and set again after any release and re-create. A
 * missing adapter or a timeout hands the adapter class to ReBrowseManager.reBrowse.
 */
package com.evrebex.synevel.systemservice.sdk.module.filetransfer;

import com.evrebex.synevel.log.LogConstants;

import android.util.Log;

import androidx.annotation.NonNull;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.exception.TimeoutException;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.rpc.common.ClientIdGenerator;
import com.evrebex.synevel.rpc.common.module.IRemoteProxy;
import com.evrebex.synevel.rpc.common.module.exception.SDKBaseException;
import com.evrebex.synevel.rpc.common.module.exception.SDKTimeoutException;
import com.evrebex.synevel.rpc.common.module.rebrowse.ReBrowseManager;

import java.util.List;

/**
 * <p>
 * 文件传输服务的客户端接口代理
 * </p>
 */
public class FileTransferManagerProxy implements IRemoteProxy {

    private static final String TAG = "FileTransferManagerProxy";
    /**
     * Class key for ReBrowseManager; it matches FileTransferProxyService.getServiceClass.
     */
    private static final Class<? extends Service> CLASS_PROXY = FileTransferManagerAdapter.class;

    /**
     * Null before a successful createService and after release; it also owns the transfer
     * listener.
     */
    private FileTransferManagerAdapter mAdapter;

    @Override
    public synchronized void createService(String ip, int port, int priority) {
        try {
            // Each successful call builds a new adapter with no listener, so a listener set
            // earlier no longer receives callbacks.
            mAdapter = new FileTransferManagerAdapter(ip, port, ClientIdGenerator.generateClientId());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            ReBrowseManager.reBrowse(CLASS_PROXY, "createService");
        }
    }

    @Override
    public synchronized void release() {
        LogConstants.i(TAG, "enter FileTransferManagerProxy release");
        if (mAdapter != null) {
            LogConstants.i(TAG, "FileTransferManagerAdapter not null, release");
            mAdapter.release();
            mAdapter = null;
        }
    }

    /**
     * 上传文件到服务端，异步调用，使用 OnTransferListener 获取上传结果
     *
     * @param url 文件地址
     */
    public final void upload(String url) throws SDKTimeoutException, SDKBaseException {
        LogConstants.d(TAG, "enter FileTransferManagerProxy_upload");
        try {
            // Only starts the transfer; the outcome arrives later through OnTransferListener, not
            // as a return value.
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.upload(url);
                } else {
                    // With no adapter, the call returns normally, with no exception and no upload
                    // started.
                    ReBrowseManager.reBrowse(CLASS_PROXY, "FileTransferManagerProxy_upload, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "FileTransferManagerProxy_upload");
            // Timeouts are reported to ReBrowseManager and then rethrown as SDKTimeoutException.
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.e(TAG, "FileTransferManagerProxy_upload: " + Log.getStackTraceString(e));
            // Unlike listDirectory, upload turns other RPC errors into SDKBaseException, so the
            // caller learns that the upload was not started.
            throw new SDKBaseException(e.getMessage());
        }
    }

    /**
     * 获取指定路径的文件列表
     *
     * @param path       路径
     * @param includeDir 是否包含目录
     * @return 文件列表
     */
    public final List<String> listDirectory(String path, boolean includeDir) throws SDKTimeoutException {
        LogConstants.d(TAG, "enter FileTransferManagerProxy_listDirectory");
        // Null, not an empty list, is returned when there is no adapter or a non-timeout RPC error
        // is caught.
        List<String> res = null;
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    res = mAdapter.listDirectory(path, includeDir);
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "FileTransferManagerProxy_listDirectory, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "FileTransferManagerProxy_listDirectory");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.e(TAG, "FileTransferManagerProxy_listDirectory: " + Log.getStackTraceString(e));
        }

        return res;
    }

    /**
     * 设置文件传输的回调类
     *
     * @param listener 文件传输的回调类
     */
    public synchronized void setOnTransferListener(@NonNull OnTransferListener listener) {
        // Calling this before createService reaches the reBrowse branch, and the listener is not
        // stored anywhere.
        if (mAdapter != null) {
            mAdapter.setOnTransferListener(listener);
        } else {
            ReBrowseManager.reBrowse(CLASS_PROXY, "setOnTransferListener, mAdapter == null.");
        }
    }
}
