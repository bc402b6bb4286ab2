/*
 * Wraps a WifiManagerV2 RPC client so callers get plain Wi-Fi operations: createService builds and
 * stores the client, each operation forwards to it while holding the proxy's lock, and release
 * tears it down. The stored adapter is the only shared state, and every forwarding method and
 * release synchronize on the proxy, so release cannot null it during a call. When the adapter is
 * absent or a call times out, ReBrowseManager.reBrowse is asked to rediscover the service.
 * Timeouts are rethrown as SDKTimeoutException, while other RPC errors are logged and a fixed
 * fallback value is returned.
 */
package com.evrebex.synevel.systemservice.sdk.module.support.v2.wifi;

import com.evrebex.synevel.log.LogConstants;

import android.util.Log;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.exception.TimeoutException;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.rpc.common.ClientIdGenerator;
import com.evrebex.synevel.rpc.common.module.IRemoteProxy;
import com.evrebex.synevel.rpc.common.module.exception.SDKTimeoutException;
import com.evrebex.synevel.rpc.common.module.rebrowse.ReBrowseManager;
import com.evrebex.synevel.systemservice.sdk.rpclib.RPCWifiConfig;
import com.evrebex.synevel.systemservice.sdk.rpclib.RPCWifiConnectionInfo;
import com.evrebex.synevel.systemservice.sdk.rpclib.RPCWifiInfo;
import com.evrebex.synevel.systemservice.sdk.rpclib.WifiManagerV2;

import java.util.ArrayList;
import java.util.List;

public class WifiManagerProxy implements IRemoteProxy {
    private static final String TAG = "WifiManagerProxy";
    /**
     * Service class handed to ReBrowseManager on every failure path, so rediscovery targets this
     * service; keep it in step with WifiProxyService.getServiceClass.
     */
    private static final Class<? extends Service> CLASS_PROXY = WifiManagerV2.class;

    /**
     * Null until createService succeeds and again after release; guarded by this object's monitor,
     * so read and write it only inside synchronized code.
     */
    private WifiManagerV2 mAdapter;

    @Override
    public void createService(String host, int port, int interval) {
        try {
            // The client is constructed before taking the lock, so a slow connection does not
            // block other callers; only the assignment is locked. Each creation uses a freshly
            // generated client id.
            WifiManagerV2 adapter = new WifiManagerV2(host, port, ClientIdGenerator.generateClientId());
            synchronized (this) {
                mAdapter = adapter;
            }
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            ReBrowseManager.reBrowse(CLASS_PROXY, "createService");
        }
    }

    @Override
    public synchronized void release() {
        LogConstants.info(TAG, "enter WifiManagerProxy release");

        if (mAdapter != null) {
            LogConstants.info(TAG, "WifiManagerAdapter not null, release");
            mAdapter.release();
            mAdapter = null;
        }
    }

    /**
     * 获取wifi的MAC地址
     *
     * @return wifi MAC地址 failed:throw exception and return ""
     * @throws SDKTimeoutException 逻辑超时
     */
    public final String getWifiMac() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter WifiManagerProxy_getWifiMac");
        try {
            // Holding the lock across the remote call keeps release from freeing the adapter
            // mid-request; it also serializes all calls made through one proxy.
            synchronized (this) {
                if (null != mAdapter) {
                    return mAdapter.getWifiMac();
                } else {
                    // No adapter yet, or already released: request rediscovery and fall through to
                    // the empty-string fallback below without throwing.
                    ReBrowseManager.reBrowse(CLASS_PROXY, "WifiManagerProxy_getWifiMac, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "WifiManagerProxy_getWifiMac");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "WifiManagerProxy_getWifiMac: " + Log.getStackTraceString(e));
        }

        // Reached when the adapter was null or a non-timeout RPC error occurred, so an empty MAC
        // means the value could not be obtained.
        return "";
    }

    /**
     * 设置wifi是否可用（打开和关闭wifi模块）
     *
     * @param enabled true or false
     * @throws SDKTimeoutException 逻辑超时
     */
    public final void setWifiEnabled(final boolean enabled) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter WifiManagerProxy_setWifiEnabled");
        try {
            synchronized (this) {
                if (null != mAdapter) {
                    // Void call: without an adapter, or on a non-timeout RPC error, the caller
                    // gets no exception, so it cannot tell from this method whether the request
                    // was applied.
                    mAdapter.setWifiEnabled(enabled);
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "WifiManagerProxy_setWifiEnabled, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "WifiManagerProxy_setWifiEnabled");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "WifiManagerProxy_setWifiEnabled: " + Log.getStackTraceString(e));
        }
    }

    /**
     * 获取wifi模块的状态
     *
     * @return wifi状态 failed:throw exception and return 4
     * @throws SDKTimeoutException 逻辑超时
     */
    public final int getWifiState() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter WifiManagerProxy_getWifiState");
        try {
            synchronized (this) {
                if (null != mAdapter) {
                    return mAdapter.getWifiState();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "WifiManagerProxy_getWifiState, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "WifiManagerProxy_getWifiState");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "WifiManagerProxy_getWifiState: " + Log.getStackTraceString(e));
        }

        // Fallback state returned when no adapter is present or a non-timeout RPC error occurred;
        // callers must treat 4 as this failure value.
        return 4;
    }

    /**
     * 打开wifi扫描
     *
     * @throws SDKTimeoutException 逻辑超时
     */
    public final void startScanWifi() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter WifiManagerProxy_startScanWifi");
        try {
            synchronized (this) {
                if (null != mAdapter) {
                    // Only starts the scan; the results are fetched separately through
                    // getScanResults, which the doc says to call afterwards.
                    mAdapter.startScanWifi();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "WifiManagerProxy_startScanWifi, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "WifiManagerProxy_startScanWifi");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "WifiManagerProxy_startScanWifi: " + Log.getStackTraceString(e));
        }
    }

    /**
     * 获取wifi扫描的结果.请在{@link WifiManagerProxy#startScanWifi()}之后调用本函数
     *
     * @return wifi扫描结果列表 failed:throw exception and return empty list
     * @throws SDKTimeoutException 逻辑超时
     */
    public final List<RPCWifiInfo> getScanResults() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter WifiManagerProxy_getScanResults");
        try {
            synchronized (this) {
                if (null != mAdapter) {
                    // The list obtained from the adapter is returned directly, with no copy made
                    // here.
                    return mAdapter.getScanResults();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "WifiManagerProxy_getScanResults, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "WifiManagerProxy_getScanResults");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "WifiManagerProxy_getScanResults: " + Log.getStackTraceString(e));
        }
        // A new empty list is returned on each failure, so an empty result can mean either no
        // networks or a failed call.
        return new ArrayList<>();
    }

    /**
     * 添加一个网络的配置
     *
     * @param config 网络配置 {@link RPCWifiConfig}
     * @return 配置的网络的ID。若已配置的网络配置被修改，返回对应的网络的ID failed:throw exception and return -1
     * @throws SDKTimeoutException 逻辑超时
     */
    public final int addNetwork(RPCWifiConfig config) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter WifiManagerProxy_addNetwork");
        try {
            synchronized (this) {
                if (null != mAdapter) {
                    // Passes through the network ID from the service; per the doc, a config that
                    // is already known yields the ID of the existing network.
                    return mAdapter.addNetwork(config);
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "WifiManagerProxy_addNetwork, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "WifiManagerProxy_addNetwork");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "WifiManagerProxy_addNetwork: " + Log.getStackTraceString(e));
        }
        // -1 marks failure (no adapter or a non-timeout RPC error); check for it before passing
        // the ID to connect or removeNetwork.
        return -1;
    }

    /**
     * 删除一个配置的网络
     *
     * @param networkId 配置的网络ID
     * @throws SDKTimeoutException 逻辑超时
     */
    public final void removeNetwork(final int networkId) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter WifiManagerProxy_removeNetwork");
        try {
            synchronized (this) {
                if (null != mAdapter) {
                    // As with the other void calls, a missing adapter or a non-timeout RPC error
                    // produces no exception for the caller.
                    mAdapter.removeNetwork(networkId);
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "WifiManagerProxy_removeNetwork, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "WifiManagerProxy_removeNetwork");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "WifiManagerProxy_removeNetwork: " + Log.getStackTraceString(e));
        }
    }

    /**
     * 根据网络ID连接相应的网络
     *
     * @param networkId 配置的网络ID
     * @return true or false. failed:throw exception and return false
     * @throws SDKTimeoutException 逻辑超时
     */
    public final boolean connect(final int networkId) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter WifiManagerProxy_connect");
        try {
            synchronized (this) {
                if (null != mAdapter) {
                    // The service's boolean is passed through, but false is also returned below
                    // when no call was made or it failed, so false alone does not show whether the
                    // request reached the service.
                    return mAdapter.connect(networkId);
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "WifiManagerProxy_connect, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "WifiManagerProxy_connect");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "WifiManagerProxy_connect: " + Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * 根据网络ID取消相应的网络
     *
     * @param networkId 配置的网络ID
     * @return true or false
     * @throws SDKTimeoutException 逻辑超时
     */
    public final boolean disconnect(final int networkId) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter WifiManagerProxy_disconnect");

        try {
            synchronized (this) {
                if (null != mAdapter) {
                    // Same pattern as connect: false covers both a negative answer from the
                    // service and the null-adapter or RPC-error paths.
                    return mAdapter.disconnect(networkId);
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "WifiManagerProxy_disconnect, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "WifiManagerProxy_disconnect");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "WifiManagerProxy_disconnect: " + Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * 重新连接到已经配置的网络
     *
     * @return true or false
     * @throws SDKTimeoutException 逻辑超时
     */
    public final boolean reconnect() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter WifiManagerProxy_reconnect");

        try {
            synchronized (this) {
                if (null != mAdapter) {
                    // No network ID is passed, so the choice of which configured network to
                    // reconnect is left to the service.
                    return mAdapter.reconnect();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "WifiManagerProxy_reconnect, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "WifiManagerProxy_reconnect");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "WifiManagerProxy_reconnect: " + Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * 获取当前无线网络的连接信息
     *
     * @return {@link RPCWifiConnectionInfo} failed:throw exception and return null
     * @throws SDKTimeoutException 逻辑超时
     */
    public final RPCWifiConnectionInfo getConnectionInfo() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter WifiManagerProxy_getConnectionInfo");
        try {
            synchronized (this) {
                if (null != mAdapter) {
                    return mAdapter.getConnectionInfo();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "WifiManagerProxy_getConnectionInfo, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "WifiManagerProxy_getConnectionInfo");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "WifiManagerProxy_getConnectionInfo: " + Log.getStackTraceString(e));
        }
        // null is the failure fallback, so callers must null-check before reading connection
        // details.
        return null;
    }
}
