/*
 * Proxies hotspot operations to a remote HotspotManager RPC service: listing APs and channels, and
 * reading or writing enable state, SSID, password, channel and AP configuration. createService
 * builds the adapter and release drops it, and every operation makes its remote call while holding
 * the proxy's monitor. SystemAPConfig values are converted to and from the RPC APConfig type by a
 * SystemAPConfigTransformer. When the adapter is missing, a call triggers ReBrowseManager.reBrowse
 * and returns a fallback. A TimeoutException is reported and rethrown as SDKTimeoutException, and
 * any other WebsocketRpcException is logged and yields the fallback.
 */
package com.evrebex.synevel.systemservice.sdk.module.hotspot;

import com.evrebex.synevel.log.LogConstants;

import android.util.Log;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.exception.TimeoutException;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.rpc.common.ClientIdGenerator;
import com.evrebex.synevel.rpc.common.module.IObjectTransformer;
import com.evrebex.synevel.rpc.common.module.IRemoteProxy;
import com.evrebex.synevel.rpc.common.module.exception.SDKTimeoutException;
import com.evrebex.synevel.rpc.common.module.rebrowse.ReBrowseManager;
import com.evrebex.synevel.systemservice.sdk.module.hotspot.bean.SystemAPConfig;
import com.evrebex.synevel.systemservice.sdk.module.hotspot.bean.SystemAPConfigTransformer;
import com.evrebex.synevel.systemservice.sdk.rpclib.APConfig;
import com.evrebex.synevel.systemservice.sdk.rpclib.HotspotManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备热点管理
 */
public class HotspotManagerProxy implements IRemoteProxy {

    private static final String TAG = "HotspotManagerProxy";

    /**
     * Service class passed to every ReBrowseManager.reBrowse call in this proxy, both when the
     * adapter is missing and on a timeout.
     */
    private static final Class<? extends Service> CLASS_PROXY = HotspotManager.class;
    /**
     * Every read and write of this field happens under this object's monitor, which is what makes
     * it visible across threads without volatile. It is null before createService succeeds and
     * after release.
     */
    private HotspotManager mAdapter;
    /**
     * Converter between the RPC APConfig and the SDK-facing SystemAPConfig: from is used when
     * reading a config and to when sending one.
     */
    private IObjectTransformer<APConfig, SystemAPConfig> mAPConfigTransfer = new SystemAPConfigTransformer();

    @Override
    public synchronized void createService(String ip, int port, int priority) {
        try {
            // Each creation uses a newly generated client id and overwrites any adapter already
            // held without releasing it.
            this.mAdapter = new HotspotManager(ip, port, ClientIdGenerator.generateClientId());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            // On failure mAdapter keeps whatever value it had, and the service class is passed to
            // reBrowse.
            ReBrowseManager.reBrowse(CLASS_PROXY, "createService");
        }
    }

    @Override
    public synchronized void release() {
        LogConstants.info(TAG, "enter HotspotManagerProxy release");
        // A repeated release only logs, as the adapter is already null.
        if (this.mAdapter != null) {
            LogConstants.info(TAG, "HotspotManagerAdapter not null, release");
            this.mAdapter.release();
            // Clearing the field sends every later call down the missing-adapter path until
            // createService runs again.
            this.mAdapter = null;
        }
    }

    /**
     * Package-private constructor, so code outside this package can neither construct nor subclass
     * this proxy and can get one from HotspotProxyService.createProxy.
     */
    HotspotManagerProxy() {
    }

    /**
     * 获取 AP 列表
     *
     * @return AP 列表
     */
    public final List<String> getApList() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter HotspotManagerProxy_getApList");

        try {
            // The monitor is held across the remote call, so release cannot free the adapter while
            // a request is in flight; each method below follows the same pattern.
            synchronized (this) {
                if (this.mAdapter != null) {
                    // The adapter's result goes back to the caller without conversion.
                    return this.mAdapter.getApList();
                }

                // Missing adapter: reBrowse is called, then execution leaves the block and returns
                // the empty-list fallback.
                ReBrowseManager.reBrowse(CLASS_PROXY, "HotspotManagerProxy_getApList, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            // The timeout is reported together with its exception, then rethrown as
            // SDKTimeoutException so the caller sees it instead of a fallback value.
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "HotspotManagerProxy_getApList");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            // Any other RPC failure is logged and swallowed, and the method then returns its
            // fallback.
            e.printStackTrace();
            LogConstants.error(TAG, "HotspotManagerProxy_getApList: " + Log.getStackTraceString(e));
        }
        // A fresh empty list is returned on failure, so an empty result can mean either no APs or
        // a failed call.
        return new ArrayList<>();
    }

    /**
     * 查看指定 AP 是否开启
     *
     * @param id AP 标识
     * @return 热点是否开启
     */
    public final boolean isEnable(String id) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter HotspotManagerProxy_isEnable");

        try {
            synchronized (this) {
                if (this.mAdapter != null) {
                    // The id is forwarded unchecked; what an unknown id yields is decided by the
                    // service.
                    return this.mAdapter.isEnable(id);
                }

                ReBrowseManager.reBrowse(CLASS_PROXY, "HotspotManagerProxy_isEnable, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "HotspotManagerProxy_isEnable");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "HotspotManagerProxy_isEnable: " + Log.getStackTraceString(e));
        }
        // false comes back both when the AP is off and when the query could not be made, so the
        // value alone cannot tell the two apart.
        return false;
    }

    /**
     * 设置指定 AP 是否开启
     *
     * @param id     AP 标识
     * @param enable 是否开启
     */
    public final void setEnable(String id, boolean enable) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter HotspotManagerProxy_setEnable");

        try {
            synchronized (this) {
                if (this.mAdapter != null) {
                    // This method is void, so it gives no sign of a missing adapter or a logged
                    // RPC error; only a timeout reaches the caller, as an exception.
                    this.mAdapter.setEnable(id, enable);
                    return;
                }

                ReBrowseManager.reBrowse(CLASS_PROXY, "HotspotManagerProxy_setEnable, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "HotspotManagerProxy_setEnable");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "HotspotManagerProxy_setEnable: " + Log.getStackTraceString(e));
        }
    }

    /**
     * 修改指定 AP 的 SSID
     *
     * @param id   AP 标识
     * @param ssid 修改后的新 SSID 值
     *
     * @return 是否已发送修改
     */
    public final boolean setSSID(String id, String ssid) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter HotspotManagerProxy_setSSID");

        try {
            synchronized (this) {
                if (this.mAdapter != null) {
                    this.mAdapter.setSSID(id, ssid);
                    // true means only that the remote call returned without an exception; nothing
                    // from the service is checked.
                    return true;
                }

                ReBrowseManager.reBrowse(CLASS_PROXY, "HotspotManagerProxy_setSSID, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "HotspotManagerProxy_setSSID");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "HotspotManagerProxy_setSSID: " + Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * 获取指定 AP 的 SSID
     *
     * @param id AP 标识
     *
     * @return 当前 SSID
     */
    public final String getSSID(String id) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter HotspotManagerProxy_getSSID");

        try {
            synchronized (this) {
                if (this.mAdapter != null) {
                    return this.mAdapter.getSSID(id);
                }

                ReBrowseManager.reBrowse(CLASS_PROXY, "HotspotManagerProxy_getSSID, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "HotspotManagerProxy_getSSID");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "HotspotManagerProxy_getSSID: " + Log.getStackTraceString(e));
        }
        // This empty-string fallback cannot be told apart from an SSID the service reports as
        // empty.
        return "";
    }

    /**
     * 设置指定 AP 的密码
     *
     * @param id       AP 标识
     * @param password 新密码
     *
     * @return 服务端返回的结果，失败时为空字符串
     */
    public final String setPassword(String id, String password) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter HotspotManagerProxy_setPassword");

        try {
            synchronized (this) {
                if (this.mAdapter != null) {
                    // The service's reply string is passed back unchanged.
                    return this.mAdapter.setPassword(id, password);
                }

                ReBrowseManager.reBrowse(CLASS_PROXY, "HotspotManagerProxy_setPassword, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "HotspotManagerProxy_setPassword");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "HotspotManagerProxy_setPassword: " + Log.getStackTraceString(e));
        }
        return "";
    }

    /**
     * 获取指定 AP 的密码
     *
     * @param id AP 标识
     *
     * @return 当前 AP 密码
     */
    public final String getPassword(String id) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter HotspotManagerProxy_getPassword");

        try {
            synchronized (this) {
                if (this.mAdapter != null) {
                    // The password is returned exactly as the service sends it.
                    return this.mAdapter.getPassword(id);
                }

                ReBrowseManager.reBrowse(CLASS_PROXY, "HotspotManagerProxy_getPassword, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "HotspotManagerProxy_getPassword");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "HotspotManagerProxy_getPassword: " + Log.getStackTraceString(e));
        }
        // Same empty-string fallback as getSSID.
        return "";
    }

    /**
     * 获取当前 AP config
     *
     * @return SystemAPConfig
     */
    public final SystemAPConfig getConfig(String id) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter HotspotManagerProxy_getConfig");

        try {
            synchronized (this) {
                if (this.mAdapter != null) {
                    APConfig config = this.mAdapter.getConfig(id);
                    // The RPC APConfig is converted with the transformer's from method, so callers
                    // only receive the SDK SystemAPConfig type.
                    return mAPConfigTransfer.from(config);
                }

                ReBrowseManager.reBrowse(CLASS_PROXY, "HotspotManagerProxy_getConfig, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "HotspotManagerProxy_getConfig");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "HotspotManagerProxy_getConfig: " + Log.getStackTraceString(e));
        }
        // Unlike the list and string getters, this fallback is null, so callers must check for it
        // before use.
        return null;
    }

    /**
     * 修改 AP 配置
     *
     * @return 是否已发送修改
     */
    public final boolean setConfig(String id, SystemAPConfig config) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter HotspotManagerProxy_setConfig");

        try {
            synchronized (this) {
                if (this.mAdapter != null) {
                    // The SDK config is converted to APConfig with to while the lock is held. As
                    // with setSSID, true only means the call raised no exception.
                    this.mAdapter.setConfig(id, mAPConfigTransfer.to(config));
                    return true;
                }

                ReBrowseManager.reBrowse(CLASS_PROXY, "HotspotManagerProxy_setConfig, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "HotspotManagerProxy_setConfig");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "HotspotManagerProxy_setConfig: " + Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * 全部修改接口
     *
     * @param id       AP 标识
     * @param ssid     新的 SSID 名字
     * @param password 新的密码
     * @param config   AP 的其它配置信息
     */
    public final void setAllProperties(String id, String ssid, String password, SystemAPConfig config) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter HotspotManagerProxy_setAllProperties");

        try {
            synchronized (this) {
                if (this.mAdapter != null) {
                    // SSID, password and the converted config go out in one remote call rather
                    // than through the separate setters above.
                    this.mAdapter.setAllProperties(id, ssid, password, mAPConfigTransfer.to(config));
                    return;
                }

                ReBrowseManager.reBrowse(CLASS_PROXY, "HotspotManagerProxy_setAllProperties, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "HotspotManagerProxy_setAllProperties");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "HotspotManagerProxy_setAllProperties: " + Log.getStackTraceString(e));
        }
    }

    /**
     * 获取信道列表
     *
     * @return 信道列表
     */
    public final List<String> getChannelList() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter HotspotManagerProxy_getChannelList");

        try {
            synchronized (this) {
                if (this.mAdapter != null) {
                    // The channel list takes no AP id, unlike the per-AP methods, and comes
                    // straight from the service.
                    return this.mAdapter.getChannelList();
                }

                ReBrowseManager.reBrowse(CLASS_PROXY, "HotspotManagerProxy_getChannelList, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "HotspotManagerProxy_getChannelList");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "HotspotManagerProxy_getChannelList: " + Log.getStackTraceString(e));
        }
        // Empty-list fallback, the same as in getApList.
        return new ArrayList<>();

    }

    /**
     * 获取系统默认信道
     *
     * @return 默认信道
     */
    public final String getDefaultChannel() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter HotspotManagerProxy_getDefaultChannel");

        try {
            synchronized (this) {
                if (this.mAdapter != null) {
                    // The service's default channel string is returned as is.
                    return this.mAdapter.getDefaultChannel();
                }

                ReBrowseManager.reBrowse(CLASS_PROXY, "HotspotManagerProxy_getDefaultChannel, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "HotspotManagerProxy_getDefaultChannel");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "HotspotManagerProxy_getDefaultChannel: " + Log.getStackTraceString(e));
        }
        // Empty string when the adapter is missing or the call failed.
        return "";
    }

    /**
     * 获取当前使用的信道
     *
     * @return 信道
     */
    public final String getCurrentChannel() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter HotspotManagerProxy_getCurrentChannel");

        try {
            synchronized (this) {
                if (this.mAdapter != null) {
                    return this.mAdapter.getCurrentChannel();
                }

                ReBrowseManager.reBrowse(CLASS_PROXY, "HotspotManagerProxy_getCurrentChannel, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "HotspotManagerProxy_getCurrentChannel");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "HotspotManagerProxy_getCurrentChannel: " + Log.getStackTraceString(e));
        }
        // Same empty-string fallback as getDefaultChannel.
        return "";
    }

    /**
     * 设置当前使用的信道
     *
     * @param channel 信道
     */
    public final void setCurrentChannel(String channel) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter HotspotManagerProxy_getCurrentChannel");

        try {
            synchronized (this) {
                if (this.mAdapter != null) {
                    // This setter takes no AP id, unlike the per-AP setters; the channel string
                    // goes to the service unchanged.
                    this.mAdapter.setCurrentChannel(channel);
                    return;
                }

                ReBrowseManager.reBrowse(CLASS_PROXY, "HotspotManagerProxy_getCurrentChannel, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "HotspotManagerProxy_getCurrentChannel");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "HotspotManagerProxy_getCurrentChannel: " + Log.getStackTraceString(e));
        }
    }


}
