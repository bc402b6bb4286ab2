/*
 * Client-side proxy that forwards Ethernet queries and settings to an EthernetManagerV2 RPC client
 * kept in mAdapter. createService must run first to build that client, and release closes it and
 * clears the field; both hold the object's monitor, as do the calls that use mAdapter. Every
 * forwarding method follows one pattern. When mAdapter is null it asks ReBrowseManager to
 * rediscover the service and returns a default. A TimeoutException also triggers rediscovery and
 * is rethrown as SDKTimeoutException. Any other WebsocketRpcException is only logged, and the
 * default result is returned.
 */
package com.evrebex.synevel.systemservice.sdk.module.support.v2.ethernet;

import com.evrebex.synevel.log.LogConstants;

import android.util.Log;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.exception.TimeoutException;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.rpc.common.ClientIdGenerator;
import com.evrebex.synevel.rpc.common.module.IRemoteProxy;
import com.evrebex.synevel.rpc.common.module.exception.SDKTimeoutException;
import com.evrebex.synevel.rpc.common.module.rebrowse.ReBrowseManager;
import com.evrebex.synevel.systemservice.sdk.rpclib.EthernetManagerV2;
import com.evrebex.synevel.systemservice.sdk.rpclib.IpConfig;

public class EthernetManagerV2Proxy implements IRemoteProxy {
    private static final String TAG = "EthernetManagerV2Proxy";
    /**
     * Service class reported to ReBrowseManager whenever the client is missing, cannot be created,
     * or times out.
     */
    private static final Class<? extends Service> CLASS_PROXY = EthernetManagerV2.class;

    /**
     * Null until createService succeeds and again after release; it is read and written only while
     * this object's monitor is held.
     */
    private EthernetManagerV2 mAdapter;

    @Override
    public synchronized void createService(String ip, int port, int priority) {
        try {
            mAdapter = new EthernetManagerV2(ip, port, ClientIdGenerator.generateClientId());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            ReBrowseManager.reBrowse(CLASS_PROXY, "createService");
        }
    }

    @Override
    public synchronized void release() {
        LogConstants.info(TAG, "enter EthernetManagerV2Proxy release");
        if (mAdapter != null) {
            LogConstants.info(TAG, " not null, release");
            mAdapter.release();
            mAdapter = null;
        }
    }

    /**
     * Returns an empty string when there is no client or a non-timeout RPC error occurs; only a
     * timeout reaches the caller, as SDKTimeoutException.
     */
    public final String getEthernetMac() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter EthernetManagerV2Proxy_getEthernetMac");
        String ethernetMac = "";
        try {
            // The lock covers just the null check and the remote call, so release cannot clear
            // mAdapter between them; the catch blocks run after the monitor is released.
            synchronized (this) {
                if (mAdapter != null) {
                    ethernetMac =  mAdapter.getEthernetMac();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "EthernetManagerV2Proxy_getEthernetMac, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            // Rediscovery is requested with the exception attached, then the timeout is rethrown
            // as an SDKTimeoutException built from its message.
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "EthernetManagerV2Proxy_getEthernetMac");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "EthernetManagerV2Proxy_getEthernetMac: " + Log.getStackTraceString(e));
        }
        return ethernetMac;
    }

    /**
     * Apart from timeouts, a missing client or another RPC error leaves the caller with no sign
     * that the setting failed.
     */
    public final void setEthernetEnabled(boolean enable) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter EthernetManagerV2Proxy_setEthernetEnabled");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.setEthernetEnabled(enable);
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "EthernetManagerV2Proxy_setEthernetEnabled, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "EthernetManagerV2Proxy_setEthernetEnabled");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "EthernetManagerV2Proxy_setEthernetEnabled: " + Log.getStackTraceString(e));
        }
    }

    /**
     * false is returned for a disabled interface, for a missing client and for a swallowed RPC
     * error alike, so callers cannot tell these cases apart.
     */
    public final boolean isEthernetEnabled() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter EthernetManagerV2Proxy_isEthernetEnabled");
        boolean result = false;
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    result = mAdapter.isEthernetEnabled();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "EthernetManagerV2Proxy_isEthernetEnabled, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "EthernetManagerV2Proxy_isEthernetEnabled");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "EthernetManagerV2Proxy_isEthernetEnabled: " + Log.getStackTraceString(e));
        }
        return result;
    }

    /**
     * Same default as isEthernetEnabled: false also covers a missing client or a logged RPC
     * failure.
     */
    public final boolean isDhcpEnable() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter EthernetManagerV2Proxy_isDhcpEnable");
        boolean isDhcpEnable = false;
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    isDhcpEnable =  mAdapter.isDhcpEnable();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "EthernetManagerV2Proxy_isDhcpEnable, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "EthernetManagerV2Proxy_isDhcpEnable");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "EthernetManagerV2Proxy_isDhcpEnable: " + Log.getStackTraceString(e));
        }
        return isDhcpEnable;
    }

    /**
     * Forwards a request with no parameters; failures other than a timeout are only logged.
     */
    public final void setDhcpMode() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter EthernetManagerV2Proxy_setDhcpMode");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.setDhcpMode();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "EthernetManagerV2Proxy_setDhcpMode, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "EthernetManagerV2Proxy_setDhcpMode");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "EthernetManagerV2Proxy_setDhcpMode: " + Log.getStackTraceString(e));
        }
    }

    /**
     * ipConfig is forwarded as given, with no checks here, so a null or incomplete value reaches
     * the remote call unchanged.
     */
    public final void setStaticIpMode(IpConfig ipConfig) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter EthernetManagerV2Proxy_setStaticIpMode");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.setStaticIpMode(ipConfig);
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "EthernetManagerV2Proxy_setStaticIpMode, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "EthernetManagerV2Proxy_setStaticIpMode");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "EthernetManagerV2Proxy_setStaticIpMode: " + Log.getStackTraceString(e));
        }
    }

    /**
     * Returns null when the client is missing or a non-timeout RPC error occurs, so callers must
     * null-check the result.
     */
    public final IpConfig getIpConfig() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter EthernetManagerV2Proxy_getIpConfig");
        IpConfig ipConfig = null;
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    ipConfig =  mAdapter.getIpConfig();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "EthernetManagerV2Proxy_getIpConfig, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "EthernetManagerV2Proxy_getIpConfig");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "EthernetManagerV2Proxy_getIpConfig: " + Log.getStackTraceString(e));
        }
        return ipConfig;
    }

}
