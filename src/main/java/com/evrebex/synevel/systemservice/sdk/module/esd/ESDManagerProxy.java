/*
 * Client-side proxy that forwards the offline-activation query to an ESDManager RPC object over
 * websocket. createService builds the ESDManager, isActive calls it, and release tears it down and
 * clears the field. All three lock on the proxy instance, so release cannot null the adapter while
 * a query is running. When the adapter is absent or a call times out, the service class is handed
 * to ReBrowseManager.reBrowse.
 */
package com.evrebex.synevel.systemservice.sdk.module.esd;

import com.evrebex.synevel.log.LogConstants;

import android.util.Log;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.exception.TimeoutException;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.rpc.common.ClientIdGenerator;
import com.evrebex.synevel.rpc.common.module.IRemoteProxy;
import com.evrebex.synevel.rpc.common.module.exception.SDKTimeoutException;
import com.evrebex.synevel.rpc.common.module.rebrowse.ReBrowseManager;
import com.evrebex.synevel.systemservice.sdk.rpclib.ESDManager;

/**
 * <p>
 * 离线授权服务的服务端接口代理
 * </p>
 */
public class ESDManagerProxy implements IRemoteProxy {

    private static final String TAG = "ESDManagerProxy";
    /**
     * Class key passed to ReBrowseManager; it matches what ESDProxyService.getServiceClass
     * returns.
     */
    private static final Class<? extends Service> CLASS_PROXY = ESDManager.class;

    /**
     * Null until createService succeeds and again after release; read and written only under this
     * instance's monitor.
     */
    private ESDManager mAdapter;

    /**
     * 是否离线状态激活
     *
     * @return 是否离线状态激活
     */
    public final boolean isActive() throws SDKTimeoutException {
        LogConstants.d(TAG, "enter ESDManagerProxy_isActive");
        // Default result: false is returned when there is no adapter or when a non-timeout RPC
        // error is caught.
        boolean res = false;
        try {
            // 线程同步
            synchronized (this) {
                if (mAdapter != null) {
                    res = mAdapter.isActive();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "ESDManagerProxy_isActive, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            // A timeout is first reported to ReBrowseManager and then rethrown to the caller as
            // SDKTimeoutException.
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "ESDManagerProxy_isActive");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.e(TAG, "ESDManagerProxy_isActive: " + Log.getStackTraceString(e));
        }

        return res;
    }

    @Override
    public synchronized void createService(String ip, int port, int priority) {
        try {
            mAdapter = new ESDManager(ip, port, ClientIdGenerator.generateClientId());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            // If the constructor throws, the assignment never happens, so the field keeps its
            // earlier value, null on a first call.
            ReBrowseManager.reBrowse(CLASS_PROXY, "createService");
        }
    }

    @Override
    public synchronized void release() {
        if (mAdapter != null) {
            mAdapter.release();
            mAdapter = null;
        }
    }
}
