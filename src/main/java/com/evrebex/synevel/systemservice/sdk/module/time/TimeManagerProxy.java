/*
 * Wraps a TimeManager RPC client so callers can read and set the system time, time zone and
 * network time sync. createService builds the client and release tears it down. Every proxy method
 * locks the same instance monitor and forwards to the client if one exists; otherwise it asks
 * ReBrowseManager to rediscover the service. RPC timeouts trigger a rebrowse and surface as
 * SDKTimeoutException, while other RPC errors are logged and become a fallback result: false, -1,
 * an empty string, or nothing for void methods.
 */
package com.evrebex.synevel.systemservice.sdk.module.time;

import com.evrebex.synevel.log.LogConstants;

import android.util.Log;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.exception.TimeoutException;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.rpc.common.ClientIdGenerator;
import com.evrebex.synevel.rpc.common.module.IRemoteProxy;
import com.evrebex.synevel.rpc.common.module.exception.SDKTimeoutException;
import com.evrebex.synevel.rpc.common.module.rebrowse.ReBrowseManager;
import com.evrebex.synevel.systemservice.sdk.rpclib.TimeManager;

public class TimeManagerProxy implements IRemoteProxy {

    /**
     * Service class handed to ReBrowseManager, so every rebrowse request names the TimeManager
     * service.
     */
    private static final Class<? extends Service> CLASS_PROXY = TimeManager.class;
    private static final String TAG = "TimeManagerProxy";
    /**
     * Null before createService, after a failed creation and after release; every access goes
     * through this instance's monitor.
     */
    private TimeManager mAdapter;

    
    /**
     * Assigns a new client over any current one. If creation throws WebsocketRpcException, the
     * field keeps its previous value and a rebrowse is requested.
     */
    @Override
    public synchronized void createService(String ip, int port, int priority) {
        try {
            // A fresh client id is generated for each creation.
            mAdapter = new TimeManager(ip, port, ClientIdGenerator.generateClientId());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            ReBrowseManager.reBrowse(CLASS_PROXY, "createService");
        }
    }

    @Override
    public synchronized void release() {
        LogConstants.warn(TAG, "enter TimeManagerProxy release");
        // The null check lets release be called twice, or before createService; such a call only
        // logs.
        if (mAdapter != null) {
            LogConstants.warn(TAG, "TimeManagerAdapter not null, release");
            mAdapter.release();
            // Clearing the field sends later proxy calls down the rebrowse path instead of to a
            // released client.
            mAdapter = null;
        }
    }

//region proxyMethod

    /**
     * 设置为相对于1970-01-01的时间戳
     */
    final public boolean setSystemTime(long timestamp)
            throws SDKTimeoutException {
        // Returns the remote result when a client exists. A result of false can mean the remote
        // call returned false, no client was available, or a non-timeout RPC error occurred, and
        // callers cannot tell these apart.
        LogConstants.debug(TAG, "enter TimeManagerProxy_setSystemTime");
        try {
            // Locking the proxy instance, the same monitor createService and release use, stops
            // the client from being swapped or released mid-call; the lock is held for the whole
            // remote round trip.
            synchronized (TimeManagerProxy.this) {
                if (null != mAdapter) {
                    return mAdapter.setSystemTime(timestamp);
                } else {
                    // With no client, a rebrowse is requested and execution falls through to the
                    // fallback return below instead of throwing.
                    ReBrowseManager.reBrowse(CLASS_PROXY, "TimeManagerProxy_setSystemTime, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            // Catching TimeoutException ahead of WebsocketRpcException gives timeouts their own
            // path: rebrowse with the cause, then rethrow as SDKTimeoutException.
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "TimeManagerProxy_setSystemTime");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            // Other RPC errors are logged and swallowed, not rethrown.
            e.printStackTrace();
            LogConstants.error(TAG, "TimeManagerProxy_setSystemTime: " + Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * 返回相对于1970-01-01的时间戳
     */
    final public long getSystemTime()
            throws SDKTimeoutException {
        // -1 is the fallback for a missing client or a non-timeout RPC error, so it cannot be told
        // apart from a remote result of -1.
        LogConstants.debug(TAG, "enter TimeManagerProxy_getSystemTime");
        try {
            synchronized (TimeManagerProxy.this) {
                if (null != mAdapter) {
                    return mAdapter.getSystemTime();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "TimeManagerProxy_getSystemTime, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "TimeManagerProxy_getSystemTime");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "TimeManagerProxy_getSystemTime: " + Log.getStackTraceString(e));
        }
        return -1;
    }

    /**
     * 时区名称
     */
    final public String getTimeZone()
            throws SDKTimeoutException {
        // An empty string is returned when there is no client or a non-timeout RPC error happened.
        LogConstants.debug(TAG, "enter TimeManagerProxy_getTimeZone");
        try {
            synchronized (TimeManagerProxy.this) {
                if (null != mAdapter) {
                    return mAdapter.getTimeZone();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "TimeManagerProxy_getTimeZone, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "TimeManagerProxy_getTimeZone");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "TimeManagerProxy_getTimeZone: " + Log.getStackTraceString(e));
        }
        return "";
    }

    /**
     * 设置时区
     */
    final public void setTimeZone(String timezone)
            throws SDKTimeoutException {
        // Returns nothing, so a missing client only triggers a rebrowse and the caller gets no
        // sign that the zone was not applied; only timeouts reach the caller.
        LogConstants.debug(TAG, "enter TimeManagerProxy_setTimeZone");
        try {
            synchronized (TimeManagerProxy.this) {
                if (null != mAdapter) {
                    mAdapter.setTimeZone(timezone);
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "TimeManagerProxy_setTimeZone, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "TimeManagerProxy_setTimeZone");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "TimeManagerProxy_setTimeZone: " + Log.getStackTraceString(e));
        }
    }

    /**
     * 设置规范的系统时间
     */
    final public boolean setFormattedSystemTime(String time)
            throws SDKTimeoutException {
        // The string is passed through unchanged; its format is whatever TimeManager accepts and
        // is not checked here.
        LogConstants.debug(TAG, "enter TimeManagerProxy_setFormattedSystemTime");
        try {
            synchronized (TimeManagerProxy.this) {
                if (null != mAdapter) {
                    return mAdapter.setFormattedSystemTime(time);
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "TimeManagerProxy_setFormattedSystemTime, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "TimeManagerProxy_setFormattedSystemTime");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "TimeManagerProxy_setFormattedSystemTime: " + Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * 获取规范的系统时间
     */
    final public String getFormattedSystemTime()
            throws SDKTimeoutException {
        // Follows the same lock, rebrowse and fallback flow as the other getters, with an empty
        // string as the fallback.
        LogConstants.debug(TAG, "enter TimeManagerProxy_setFormattedSystemTime");
        try {
            synchronized (TimeManagerProxy.this) {
                if (null != mAdapter) {
                    return mAdapter.getFormattedSystemTime();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "TimeManagerProxy_setFormattedSystemTime, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "TimeManagerProxy_setFormattedSystemTime");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "TimeManagerProxy_setFormattedSystemTime: " + Log.getStackTraceString(e));
        }
        return "";
    }

    /**
     * 网络时间同步是否启用
     */
    final public boolean isNetworkSyncEnable()
            throws SDKTimeoutException {
        // false is both a real disabled answer and the fallback for a missing client or RPC error.
        LogConstants.debug(TAG, "enter TimeManagerProxy_isNetworkSyncEnable");
        try {
            synchronized (TimeManagerProxy.this) {
                if (null != mAdapter) {
                    return mAdapter.isNetworkSyncEnable();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "TimeManagerProxy_isNetworkSyncEnable, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "TimeManagerProxy_isNetworkSyncEnable");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "TimeManagerProxy_isNetworkSyncEnable: " + Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * 设置网络时间同步是否启用
     */
    final public void setNetworkSyncEnable(boolean enable)
            throws SDKTimeoutException {
        // Timeouts still throw. A missing client or another RPC failure leaves the caller no
        // signal beyond the log and the rebrowse request.
        LogConstants.debug(TAG, "enter TimeManagerProxy_setNetworkSyncEnable");
        try {
            synchronized (TimeManagerProxy.this) {
                if (null != mAdapter) {
                    mAdapter.setNetworkSyncEnable(enable);
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "TimeManagerProxy_setNetworkSyncEnable, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "TimeManagerProxy_setNetworkSyncEnable");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "TimeManagerProxy_setNetworkSyncEnable: " + Log.getStackTraceString(e));
        }
    }

//endregion proxyMethod
}
