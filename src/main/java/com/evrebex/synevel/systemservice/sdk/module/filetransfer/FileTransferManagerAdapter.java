/*
 * Subclass of FileTransferManager that relays its transfer-result callbacks to one
 * OnTransferListener. Each override runs the superclass handler first, then logs, then forwards if
 * a listener is set. Callbacks that arrive before setOnTransferListener are only logged.
 */
package com.evrebex.synevel.systemservice.sdk.module.filetransfer;

import com.evrebex.synevel.log.LogConstants;

import androidx.annotation.NonNull;

import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.systemservice.sdk.rpclib.FileTransferManager;

/**
 * 文件传输服务的接口适配器
 */
class FileTransferManagerAdapter extends FileTransferManager {
    private static final String TAG = "FileTransferManagerAdapter";

    /**
     * Single slot: a later setOnTransferListener replaces the earlier listener. A new adapter
     * starts with it null.
     */
    private OnTransferListener mOnTransferListener;

    FileTransferManagerAdapter(String ip, int port) throws WebsocketRpcException {
        super(ip, port);
    }

    FileTransferManagerAdapter(String ip, int port, String id) throws WebsocketRpcException {
        super(ip, port, id);
    }

    @Override
    protected void onAccomplished(String url, String path) {
        super.onAccomplished(url, path);
        LogConstants.d(TAG, "onAccomplished url is " + url + " path is " + path);
        if (mOnTransferListener != null) {
            mOnTransferListener.onAccomplished(url, path);
        }
    }

    @Override
    protected void onFailed(String url, int errorCode) {
        super.onFailed(url, errorCode);
        LogConstants.d(TAG, "onFailed url is " + url + " error code is " + errorCode);
        if (mOnTransferListener != null) {
            // The error code is only logged; the listener receives just the url.
            mOnTransferListener.onFailed(url);
        }
    }

    public void setOnTransferListener(@NonNull OnTransferListener listener) {
        mOnTransferListener = listener;
    }
}
