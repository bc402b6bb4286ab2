/*
 * Gets and sets the outer network address over RPC through an OuterNetworkAddress client. The
 * class follows the same lifecycle as the other system proxies: createService builds the client,
 * each call forwards to it under this object's lock, and release closes and clears it. Without a
 * client, setAddress does nothing and getAddress returns an empty string; both request a
 * re-browse. Timeouts are rethrown as SDKTimeoutException, while other RPC errors are only logged.
 */
package com.evrebex.synevel.systemservice.sdk.module.outernetwork;

import com.evrebex.synevel.log.LogConstants;

import android.util.Log;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.exception.TimeoutException;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.rpc.common.ClientIdGenerator;
import com.evrebex.synevel.rpc.common.module.IRemoteProxy;
import com.evrebex.synevel.rpc.common.module.exception.SDKTimeoutException;
import com.evrebex.synevel.rpc.common.module.rebrowse.ReBrowseManager;
import com.evrebex.synevel.systemservice.sdk.rpclib.OuterNetworkAddress;

/**
 * 设置、获取外部网址的rpc代理类，主要包括通过RPC调用service层的方法
 */
public class OuterNetworkManagerProxy implements IRemoteProxy {
    private static final String TAG = "OuterNetworkManagerProxy";
    private static final Class<? extends Service> CLASS_PROXY = OuterNetworkAddress.class;

    /**
     * Null before a successful createService and after release. Every access happens inside this
     * object's monitor.
     */
    private OuterNetworkAddress mAdapter;

    @Override
    public synchronized void createService(String ip, int port, int priority) {
        try {
            mAdapter = new OuterNetworkAddress(ip, port, ClientIdGenerator.generateClientId());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            ReBrowseManager.reBrowse(CLASS_PROXY, "createService");
        }
    }

    /**
     * <p>
     * 设置外部网址
     *
     * @param address 外部网址
     * @throws SDKTimeoutException 超时错误
     */
    public final void setAddress(String address) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_setAddress");
        try {
            // The lock covers the remote call, so a concurrent release cannot close the client in
            // the middle of setAddress.
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.setAddress(address);
                } else {
                    // The caller gets no signal that the address was not sent; only the re-browse
                    // request records it.
                    ReBrowseManager.reBrowse(CLASS_PROXY, TAG + "_setAddress, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            // A re-browse is requested before rethrowing, so a timeout both surfaces to the caller
            // and prompts recovery.
            ReBrowseManager.reBrowse(CLASS_PROXY, e, TAG + "_setAddress");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_setAddress: " + Log.getStackTraceString(e));
        }
    }

    /**
     * <p>
     * 获取外部网址
     *
     * @return 外部网址，缺省是空字符串
     * @throws SDKTimeoutException 超时错误
     */
    public final String getAddress() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_getAddress");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    return mAdapter.getAddress();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, TAG + "_getAddress, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, TAG + "_getAddress");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_getAddress: " + Log.getStackTraceString(e));
        }
        // Also returned after a logged non-timeout RPC error, so an empty string does not separate
        // "no client" from "call failed".
        return "";
    }

    @Override
    public synchronized void release() {
        LogConstants.info(TAG, "enter " + TAG + " release");
        if (mAdapter != null) {
            LogConstants.info(TAG, "OuterNetworkManagerProxy not null, release");
            mAdapter.release();
            // Nulling after release makes a second release a no-op and routes later calls to the
            // re-browse path.
            mAdapter = null;
        }
    }
}
