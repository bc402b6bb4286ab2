/*
 * Forwards pen-mode reads and writes to a remote HIDManager RPC service. createService builds the
 * adapter and release frees it. Both, and each pen-mode call, hold this proxy's monitor, so a call
 * never overlaps a release. If the adapter is absent, the call passes the service class to
 * ReBrowseManager.reBrowse and returns its fallback (false or -1). A TimeoutException is also
 * passed to reBrowse and then rethrown as SDKTimeoutException. Other RPC errors are logged and
 * give the fallback.
 */
package com.evrebex.synevel.systemservice.sdk.module.hid;

import com.evrebex.synevel.log.LogConstants;

import android.util.Log;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.exception.TimeoutException;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.rpc.common.ClientIdGenerator;
import com.evrebex.synevel.rpc.common.module.IRemoteProxy;
import com.evrebex.synevel.rpc.common.module.exception.SDKTimeoutException;
import com.evrebex.synevel.rpc.common.module.rebrowse.ReBrowseManager;
import com.evrebex.synevel.systemservice.sdk.rpclib.HIDManager;
import com.evrebex.synevel.systemservice.sdk.rpclib.MultiPenMode;

/**
 * @ClassName HIDManagerProxy
 * @Description 调控笔代理，负责代为执行笔迹调控
 */
public class HIDManagerProxy implements IRemoteProxy {
    private static final String TAG = "HIDManagerProxy";
    /**
     * Null until createService succeeds and again after release; it is written only inside
     * synchronized methods.
     */
    private volatile HIDManager mAdapter;

    private static final Class<? extends Service> CLASS_PROXY = HIDManager.class;

    /**
     *  设置调控策略
     *
     * @param penMode 参照 {@link MultiPenMode} 多笔模式类型
     * @return 是否设置成功
     */
    public final boolean setPenMode(@MultiPenMode int penMode) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter HIDManagerProxy_setPenMode");
        try {
            // The lock spans the remote call, so release cannot free the adapter in the middle of
            // it.
            synchronized (this) {
                if (this.mAdapter != null) {
                    return this.mAdapter.setPenMode(penMode);
                }

                // The adapter is missing because createService was never called, failed, or
                // release ran. After reBrowse, control falls through to return false.
                ReBrowseManager.reBrowse(CLASS_PROXY, "HIDManagerProxy_setPenMode, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            // A timeout reaches the caller as a checked exception rather than as the false
            // fallback.
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "HIDManagerProxy_setPenMode");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "HIDManagerProxy_setPenMode: " + Log.getStackTraceString (e));
        }
        return false;
    }

    /**
     *  获取当前调控策略
     * @return 返回当前多笔模式，失败时返回 -1
     */
    public final int getPenMode() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter HIDManagerProxy_getPenMode");
        try {
            synchronized (this) {
                if (this.mAdapter != null) {
                    return this.mAdapter.getPenMode();
                }

                ReBrowseManager.reBrowse(CLASS_PROXY, "HIDManagerProxy_getPenMode, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "HIDManagerProxy_getPenMode");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "HIDManagerProxy_getPenMode: " + Log.getStackTraceString (e));
        }
        // -1 covers both the missing-adapter case and a logged RPC error.
        return -1;
    }

    @Override
    public synchronized void createService(String ip, int port, int priority) {
        try {
            // Each creation generates a fresh client id and overwrites any adapter already held
            // without releasing it.
            this.mAdapter = new HIDManager(ip, port, ClientIdGenerator.generateClientId());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            ReBrowseManager.reBrowse(CLASS_PROXY, "createService");
        }
    }

    @Override
    public synchronized void release() {
        LogConstants.info(TAG, "enter HIDManager release");
        // A second release only logs, since the adapter is already null.
        if (this.mAdapter != null) {
            LogConstants.info(TAG, "HIDManager not null, release");
            this.mAdapter.release();
            this.mAdapter = null;
        }
    }

}
