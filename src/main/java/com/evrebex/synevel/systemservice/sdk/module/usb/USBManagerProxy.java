/*
 * Wraps a remote USBManager RPC client so callers can read and set whether USB is enabled.
 * createService builds the client from an address, a port and a generated client id. release
 * closes the client and clears the field, and the two query methods use the client only while one
 * is held. Both queries share one pattern: a missing client or a timeout triggers
 * ReBrowseManager.reBrowse for USBManager, and a timeout is then rethrown as SDKTimeoutException.
 * Any other RPC error is logged and the method returns a default.
 */
package com.evrebex.synevel.systemservice.sdk.module.usb;

import com.evrebex.synevel.log.LogConstants;

import android.util.Log;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.exception.TimeoutException;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.rpc.common.ClientIdGenerator;
import com.evrebex.synevel.rpc.common.module.IRemoteProxy;
import com.evrebex.synevel.rpc.common.module.exception.SDKTimeoutException;
import com.evrebex.synevel.rpc.common.module.rebrowse.ReBrowseManager;
import com.evrebex.synevel.systemservice.sdk.rpclib.USBManager;

/**
 * 对应的远端实体类
 */
public class USBManagerProxy implements IRemoteProxy {
    private static final String TAG = "USBManagerProxy";
    /**
     * Class handed to every reBrowse call; it is the same class that USBProxyService reports from
     * getServiceClass.
     */
    private static final Class<? extends Service> CLASS_PROXY = USBManager.class;
    /**
     * Null until createService succeeds and again after release; every read and write of it
     * happens under this object's lock.
     */
    private USBManager mAdapter;

    @Override
    public synchronized void createService(String ip, int port, int priority) {
        try {
            // The field is assigned only if the constructor returns, so a failed attempt keeps
            // whatever client was held before, which may be null.
            mAdapter = new USBManager(ip, port, ClientIdGenerator.generateClientId());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            ReBrowseManager.reBrowse(CLASS_PROXY, "createService");
        }
    }


    @Override
    public synchronized void release() {
        LogConstants.info(TAG, "enter USBManagerProxy release");
        if (mAdapter != null) {
            LogConstants.info(TAG, "USBManagerAdapter not null, release");
            mAdapter.release();
            // Clearing the field sends later queries into the missing-client branch instead of
            // letting them use a released client.
            mAdapter = null;
        }
    }

    public final boolean isUSBEnable() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter USBManagerProxy_isUSBEnable");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    // The remote call runs while the lock is held, so it cannot overlap release or
                    // createService on this proxy.
                    return mAdapter.isUSBEnable();
                }
                ReBrowseManager.reBrowse(CLASS_PROXY, "USBManagerProxy_isUSBEnable, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            // The timeout is reported to reBrowse together with the exception before being
            // converted, so callers see only SDKTimeoutException.
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "USBManagerProxy_isUSBEnable");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "USBManagerProxy_isUSBEnable: " + Log.getStackTraceString(e));
        }
        // Reached when no client is held or a non-timeout RPC error was logged, so the caller
        // cannot tell this false from a real answer.
        return false;
    }

    public final void setUSBEnable(boolean usbState) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter USBManagerProxy_setUSBEnable");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.setUSBEnable(usbState);
                    // Returning here skips the reBrowse call below, which runs only when no client
                    // is held.
                    return;
                }
                ReBrowseManager.reBrowse(CLASS_PROXY, "USBManagerProxy_setUSBEnable, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "USBManagerProxy_setUSBEnable");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "USBManagerProxy_setUSBEnable: " + Log.getStackTraceString(e));
        }
    }
}
