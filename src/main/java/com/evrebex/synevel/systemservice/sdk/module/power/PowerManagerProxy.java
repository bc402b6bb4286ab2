/*
 * Forwards power operations over RPC through a PowerManager client: shutdown, reboot, reading and
 * writing the wake-up-by-input flag, and asking whether the last boot was normal. createService
 * builds the client, release closes and clears it, and every operation holds this object's lock
 * while it uses the client. A missing client triggers a re-browse and a default result. A timeout
 * triggers a re-browse and then an SDKTimeoutException, and any other RPC error is logged and also
 * yields the default. The defaults differ by method: false for the wake-up flag, true for the
 * reboot check, and nothing at all for shutdown, reboot and the setter.
 */
package com.evrebex.synevel.systemservice.sdk.module.power;

import com.evrebex.synevel.log.LogConstants;

import android.util.Log;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.exception.TimeoutException;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.rpc.common.ClientIdGenerator;
import com.evrebex.synevel.rpc.common.module.IRemoteProxy;
import com.evrebex.synevel.rpc.common.module.exception.SDKTimeoutException;
import com.evrebex.synevel.rpc.common.module.rebrowse.ReBrowseManager;
import com.evrebex.synevel.systemservice.sdk.rpclib.PowerManager;

/**
 * 电源管理rpc代理类，主要包括通过RPC调用服务层的接口、出错时调用SDK重新浏览服务
 */
public class PowerManagerProxy implements IRemoteProxy {
    private static final String TAG = "PowerManagerProxy";
    /**
     * Given to every ReBrowseManager call so recovery targets the PowerManager service class.
     */
    private static final Class<? extends Service> CLASS_PROXY = PowerManager.class;
    /**
     * Null until createService succeeds and again after release, and shared by all operations
     * under the same monitor.
     */
    private PowerManager mAdapter;


    @Override
    public synchronized void createService(String ip, int port, int priority) {
        try {
            mAdapter = new PowerManager(ip, port, ClientIdGenerator.generateClientId());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            ReBrowseManager.reBrowse(CLASS_PROXY, "createService");
        }
    }

    @Override
    public synchronized void release() {
        LogConstants.info(TAG, "enter " + TAG + " release");
        if (mAdapter != null) {
            LogConstants.info(TAG, "PowerManagerAdapter not null, release");
            mAdapter.release();
            // After this, every operation takes its null-client branch until createService runs
            // again.
            mAdapter = null;
        }
    }

    /**
     * 关闭整机电源
     *
     * @throws SDKTimeoutException 超时错误
     */
    public final void shutdown() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_shutdown");
        try {
            // The lock is held for the whole remote call, so release cannot close the client while
            // shutdown is in progress, and power calls from different threads run one at a time.
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.shutdown();
                } else {
                    // Without a client the shutdown request is silently dropped. The caller
                    // returns normally, and only the re-browse request marks the failure.
                    ReBrowseManager.reBrowse(CLASS_PROXY, TAG + "_shutdown, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, TAG + "_shutdown");
            // Timeouts are the only failure the caller sees. The re-browse is requested first,
            // then SDKTimeoutException carries the original message.
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            // Any other RPC error is logged with its stack trace and swallowed, so shutdown
            // returns as though it succeeded.
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_shutdown: " + Log.getStackTraceString(e));
        }
    }

    /**
     * 查询是否使能输入唤醒功能
     *
     * @return 使能true，失能false,缺省false
     * @throws SDKTimeoutException 超时错误
     */
    public final boolean isEnableWakeUpByInput() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_isEnableWakeUpByInput");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    return mAdapter.isEnableWakeUpByInput();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, TAG + "_isEnableWakeUpByInput, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, TAG + "_isEnableWakeUpByInput");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_isEnableWakeUpByInput: " + Log.getStackTraceString(e));
        }
        // Reached with no client or after a logged RPC error, so the caller sees wake-up-by-input
        // as disabled.
        return false;
    }

    /**
     * 设置是否使能输入唤醒功能
     *
     * @param on 使能true，失能false
     * @throws SDKTimeoutException 超时错误
     */
    public final void setEnableWakeUpByInput(boolean on) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_setEnableWakeUpByInput");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.setEnableWakeUpByInput(on);
                } else {
                    // A missing client means the new flag value is never sent, and no exception
                    // tells the caller.
                    ReBrowseManager.reBrowse(CLASS_PROXY, TAG + "_setEnableWakeUpByInput, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, TAG + "_setEnableWakeUpByInput");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_setEnableWakeUpByInput: " + Log.getStackTraceString(e));
        }
    }

    /**
     * 查询上一次开机是否是正常开机
     *
     * @return true代表上次是正常开机，false代表上次异常，缺省true
     * @throws SDKTimeoutException 超时错误
     */
    public final boolean isRebootCorrectly() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_isRebootCorrectly");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    return mAdapter.isRebootCorrectly();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, TAG + "_isRebootCorrectly, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, TAG + "_isRebootCorrectly");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_isRebootCorrectly: " + Log.getStackTraceString(e));
        }
        // The fallback is true, so when the service is unreachable the last boot is reported as
        // normal rather than abnormal.
        return true;
    }

    /**
     * 重启整机电源
     *
     * @throws SDKTimeoutException 超时错误
     */
    public final void reboot() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_reboot");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.reboot();
                } else {
                    // Like shutdown, a reboot with no client only requests a re-browse and returns
                    // normally.
                    ReBrowseManager.reBrowse(CLASS_PROXY, TAG + "_reboot, mAdapter == null.");
                }
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, TAG + "_reboot");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_reboot: " + Log.getStackTraceString(e));
        }
    }

}
