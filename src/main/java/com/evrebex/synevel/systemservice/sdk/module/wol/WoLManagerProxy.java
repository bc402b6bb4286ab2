/*
 * Holds one WoLManager RPC client behind this object's lock, so Wake-on-LAN calls never run while
 * the client is being created or released. createService opens the client, the three calls forward
 * to it, and release closes it and clears it. If a call finds no client, it asks ReBrowseManager
 * to rediscover the service and returns a default value. A timeout also triggers rediscovery and
 * is rethrown as SDKTimeoutException, while other RPC errors are only logged.
 */
package com.evrebex.synevel.systemservice.sdk.module.wol;

import com.evrebex.synevel.log.LogConstants;

import android.util.Log;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.exception.TimeoutException;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.rpc.common.ClientIdGenerator;
import com.evrebex.synevel.rpc.common.module.IRemoteProxy;
import com.evrebex.synevel.rpc.common.module.exception.SDKTimeoutException;
import com.evrebex.synevel.rpc.common.module.rebrowse.ReBrowseManager;
import com.evrebex.synevel.systemservice.sdk.rpclib.WoLManager;

public class WoLManagerProxy implements IRemoteProxy {
    private static final String TAG = "WoLManagerProxy";
    /**
     * Service class passed to every rediscovery request, so the right remote service is looked up
     * again.
     */
    private static final Class<? extends Service> CLASS_PROXY = WoLManager.class;
    /**
     * Null until createService succeeds and again after release; it is read and written only while
     * holding this object's lock.
     */
    private WoLManager mAdapter;

    @Override
    public synchronized void createService(String ip, int port, int priority) {
        try {
            // Every connection attempt generates a fresh client id.
            mAdapter = new WoLManager(ip, port, ClientIdGenerator.generateClientId());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            ReBrowseManager.reBrowse(CLASS_PROXY, "createService");
        }
    }

    public final void setWoLEnable(boolean enable) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter WoLManagerProxy_setWoLEnable");
        try {
            // The lock covers the whole remote call, so a slow call holds off release and
            // createService until it returns or fails.
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.setWoLEnable(enable);
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "WoLManagerProxy_setWoLEnable, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "WoLManagerProxy_setWoLEnable");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG,"WoLManagerProxy_setWoLEnable: " + Log.getStackTraceString(e));
        }
    }

    public final String getMacAddressOfWoL() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter WoLManagerProxy_getMacAddressOfWoL");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    return mAdapter.getMacAddressOfWoL();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "WoLManagerProxy_getMacAddressOfWoL, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "WoLManagerProxy_getMacAddressOfWoL");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG,"WoLManagerProxy_getMacAddressOfWoL: " + Log.getStackTraceString(e));
        }
        // Reached when there is no client or a non-timeout RPC error occurred; the empty string is
        // the failure value.
        return "";
    }

    public final boolean isWoLEnable() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter WoLManagerProxy_getMacAddressOfWoL");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    return mAdapter.isWoLEnable();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "WoLManagerProxy_getMacAddressOfWoL, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "WoLManagerProxy_getMacAddressOfWoL");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG,"WoLManagerProxy_getMacAddressOfWoL: " + Log.getStackTraceString(e));
        }
        // Same fallback: false is returned for a disabled feature and also for a missing client or
        // an RPC error.
        return false;
    }

    @Override
    public synchronized void release() {
        LogConstants.info(TAG, "enter WoLManagerProxy release");
        if (mAdapter != null) {
            LogConstants.info(TAG, "WoLManagerProxy not null, release");
            // The client is released before the field is cleared. With the field null, later calls
            // take the rediscovery path.
            mAdapter.release();
            mAdapter = null;
        }
    }
}
