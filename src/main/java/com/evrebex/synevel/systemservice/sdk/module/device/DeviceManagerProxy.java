/*
 * Wraps a DeviceManager RPC client so SDK callers can read and change device settings.
 * createService builds the client for a host and port with a freshly generated client id, and
 * release tears it down. Every query runs under this object's lock, so none can overlap those two
 * or each other. Each query maps outcomes the same way: a timeout triggers a re-browse and is
 * rethrown as SDKTimeoutException. A missing client or any other RPC error is re-browsed or logged
 * and yields a default value.
 */
package com.evrebex.synevel.systemservice.sdk.module.device;

import com.evrebex.synevel.log.LogConstants;

import android.util.Log;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.exception.TimeoutException;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.rpc.common.ClientIdGenerator;
import com.evrebex.synevel.rpc.common.module.IRemoteProxy;
import com.evrebex.synevel.rpc.common.module.exception.SDKTimeoutException;
import com.evrebex.synevel.rpc.common.module.rebrowse.ReBrowseManager;
import com.evrebex.synevel.systemservice.sdk.rpclib.DeviceManager;
import com.evrebex.synevel.systemservice.sdk.rpclib.ExternalDeviceAttr;

import java.util.List;

/**
 * Rpc接口调用，此处对返回值和异常进行处理
 */
public class DeviceManagerProxy implements IRemoteProxy {

    private static final String TAG = "DeviceManagerProxy";

    /**
     * Service class handed to ReBrowseManager on each failure so the service can be located again;
     * it matches the service class that DeviceProxyService reports.
     */
    private static final Class<? extends Service> CLASS_PROXY = DeviceManager.class;


    /**
     * Live RPC client; null until a createService succeeds and again after release, and only read
     * or written while holding this object's lock.
     */
    private DeviceManager mAdapter;

    /**
     * If the DeviceManager constructor throws, the assignment never happens, so the field keeps
     * whatever value it had before.
     */
    @Override
    public synchronized void createService(String ip, int port, int priority) {
        try {
            mAdapter = new DeviceManager(ip, port, ClientIdGenerator.generateClientId());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            // A failed connection attempt requests a re-browse instead of propagating the error to
            // the caller.
            ReBrowseManager.reBrowse(CLASS_PROXY, "createService");
        }
    }

    /**
     * Synchronized so it cannot run while a query holds the lock; clearing the field afterwards
     * sends later queries down the null-client path instead of into a released client.
     */
    @Override
    public synchronized void release() {
        LogConstants.info(TAG, "enter DeviceManagerProxy release");
        if (mAdapter != null) {
            LogConstants.info(TAG, "DeviceManagerAdapter not null, release");
            mAdapter.release();
            mAdapter = null;
        }
    }

    /**
     * Returns an empty string both when no client exists and when a non-timeout RPC error occurs,
     * so those cases look like an empty serial; only a timeout reaches the caller as an exception.
     */
    public final String getSN() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter DeviceManagerProxy_getSN");
        try {
            // The lock is taken inside the try, so an exception from the remote call leaves the
            // synchronized block, releasing the lock, before the handlers below re-browse and log.
            synchronized (this) {
                if (mAdapter != null) {
                    return mAdapter.getSN();
                } else {
                    // With no client a re-browse is requested and control falls through to the
                    // empty-string return.
                    ReBrowseManager.reBrowse(CLASS_PROXY, "DeviceManagerProxy_getSN, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            // Unlike other RPC errors, a timeout is both re-browsed and surfaced to the caller.
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "DeviceManagerProxy_getSN");

            // 将TimeoutException转化为SDK可识别的SDKTimeoutException，抛给调用方，调用方可再次尝试调用
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            // Other RPC errors are only logged; the method then returns its default.
            e.printStackTrace();
            LogConstants.error(TAG, "DeviceManagerProxy_getSN: " + Log.getStackTraceString(e));
        }
        return "";
    }

    /**
     * Same flow as getSN for the host version, with an empty string as the default.
     */
    public final String getHostVersion() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter DeviceManagerProxy_getHostVersion");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    return mAdapter.getHostVersion();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "DeviceManagerProxy_getHostVersion, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "DeviceManagerProxy_getHostVersion");

            // 将TimeoutException转化为SDK可识别的SDKTimeoutException，抛给调用方，调用方可再次尝试调用
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "DeviceManagerProxy_getHostVersion: " + Log.getStackTraceString(e));
        }
        return "";
    }

    /**
     * Same flow as getSN for the device name, with an empty string as the default.
     */
    public final String getDeviceName() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter DeviceManagerProxy_getDeviceName");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    return mAdapter.getDeviceName();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "DeviceManagerProxy_getDeviceName, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "DeviceManagerProxy_getDeviceName");

            // 将TimeoutException转化为SDK可识别的SDKTimeoutException，抛给调用方，调用方可再次尝试调用
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "DeviceManagerProxy_getDeviceName: " + Log.getStackTraceString(e));
        }
        return "";
    }

    /**
     * Being void, a missing client or non-timeout RPC error leaves the caller no sign of failure
     * beyond the re-browse or log entry; only a timeout is thrown.
     */
    public final void setDeviceName(String name) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter DeviceManagerProxy_setDeviceName");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.setDeviceName(name);
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "DeviceManagerProxy_setDeviceName, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "DeviceManagerProxy_setDeviceName");

            // 将TimeoutException转化为SDK可识别的SDKTimeoutException，抛给调用方，调用方可再次尝试调用
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "DeviceManagerProxy_setDeviceName: " + Log.getStackTraceString(e));
        }
    }

    /**
     * Delegates to isSupportEMR; false is returned both for a device without that support and when
     * no answer could be obtained.
     */
    public final boolean isEMR() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter DeviceManagerProxy_isEMR");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    return mAdapter.isSupportEMR();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "DeviceManagerProxy_isEMR, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "DeviceManagerProxy_isEMR");

            // 将TimeoutException转化为SDK可识别的SDKTimeoutException，抛给调用方，调用方可再次尝试调用
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "DeviceManagerProxy_isEMR: " + Log.getStackTraceString(e));
        }
        return false;
    }


    /**
     * Failures are handled as in setDeviceName: only a timeout reaches the caller.
     */
    public final void resetSystem() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter DeviceManagerProxy_resetSystem");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.resetSystem();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "DeviceManagerProxy_resetSystem, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "DeviceManagerProxy_resetSystem");

            // 将TimeoutException转化为SDK可识别的SDKTimeoutException，抛给调用方，调用方可再次尝试调用
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "DeviceManagerProxy_resetSystem: " + Log.getStackTraceString(e));
        }
    }

    /**
     * false is the default when no client exists or an RPC error occurs.
     */
    public final boolean isTrialVersion() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter DeviceManagerProxy_isTrialVersion");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    return mAdapter.isTrialVersion();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "DeviceManagerProxy_isTrialVersion, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "DeviceManagerProxy_isTrialVersion");

            // 将TimeoutException转化为SDK可识别的SDKTimeoutException，抛给调用方，调用方可再次尝试调用
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "DeviceManagerProxy_isTrialVersion: " + Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * deviceType is passed straight to the remote query; unlike the other getters the default here
     * is null, so callers must null-check the result.
     */
    public final List<ExternalDeviceAttr> getExternalDeviceList(int deviceType) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter DeviceManagerProxy_getExternalDeviceList");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    return mAdapter.getExternalDeviceList(deviceType);
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "DeviceManagerProxy_getExternalDeviceList, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "DeviceManagerProxy_getExternalDeviceList");

            // 将TimeoutException转化为SDK可识别的SDKTimeoutException，抛给调用方，调用方可再次尝试调用
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "DeviceManagerProxy_getExternalDeviceList: " + Log.getStackTraceString(e));
        }
        return null;
    }
}
