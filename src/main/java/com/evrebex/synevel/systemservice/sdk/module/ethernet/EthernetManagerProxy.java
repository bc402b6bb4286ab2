/*
 * Client-side proxy that asks an EthernetManager RPC object whether an ethernet link is attached.
 * createService opens the EthernetManager, isEthernetAttach queries it, and release frees it and
 * clears the field. Every access to the adapter holds this instance's lock, so a query and a
 * release never overlap. A missing adapter or a timeout hands the service class to
 * ReBrowseManager.reBrowse.
 */
package com.evrebex.synevel.systemservice.sdk.module.ethernet;

import com.evrebex.synevel.log.LogConstants;

import android.util.Log;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.exception.TimeoutException;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.rpc.common.ClientIdGenerator;
import com.evrebex.synevel.rpc.common.module.IRemoteProxy;
import com.evrebex.synevel.rpc.common.module.exception.SDKTimeoutException;
import com.evrebex.synevel.rpc.common.module.rebrowse.ReBrowseManager;
import com.evrebex.synevel.systemservice.sdk.rpclib.EthernetManager;

/**
 * <p>
 * 以太网服务的客户端接口代理
 * </p>
 */
public class EthernetManagerProxy implements IRemoteProxy {

    private static final String TAG = "EthernetManagerProxy";
    /**
     * Class key given to ReBrowseManager; it matches EthernetProxyService.getServiceClass.
     */
    private static final Class<? extends Service> CLASS_PROXY = EthernetManager.class;

    /**
     * Null before a successful createService and after release; guarded by this instance's
     * monitor.
     */
    private EthernetManager mAdapter;

    @Override
    public synchronized void createService(String ip, int port, int priority) {
        try {
            // A failed connect leaves the field unchanged, so later queries fall into the
            // null-adapter branch if no adapter existed before.
            mAdapter = new EthernetManager(ip, port, ClientIdGenerator.generateClientId());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            ReBrowseManager.reBrowse(CLASS_PROXY, "createService");
        }
    }

    @Override
    public synchronized void release() {
        LogConstants.i(TAG, "enter EthernetManagerProxy release");
        // Repeated release calls are harmless; only the first one sees a non-null adapter.
        if (mAdapter != null) {
            LogConstants.i(TAG, "EthernetManagerAdapter not null, release");
            mAdapter.release();
            mAdapter = null;
        }
    }

    public final boolean isEthernetAttach() throws SDKTimeoutException {
        LogConstants.d(TAG, "enter EthernetManagerProxy_isEthernetAttach");
        // Stays false when the adapter is missing or a non-timeout RPC error is caught and logged.
        boolean res = false;
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    res = mAdapter.isEthernetAttach();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "EthernetManagerProxy_isEthernetAttach, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            // Timeouts are reported to ReBrowseManager and then surfaced to the caller as
            // SDKTimeoutException.
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "EthernetManagerProxy_isEthernetAttach");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.e(TAG, "EthernetManagerProxy_isEthernetAttach: " + Log.getStackTraceString(e));
        }

        return res;
    }
}
