/*
 * Wraps a remote VideoManager RPC client to read and set HDCP and the screen-share mode.
 * createService builds the client from an address, a port and a generated client id, and release
 * closes it and nulls the field. Each getter and setter follows the same steps. Under this
 * object's lock it forwards to the client if one is held, and otherwise calls
 * ReBrowseManager.reBrowse with VideoManager and a label. A TimeoutException is also reported to
 * reBrowse and rethrown as SDKTimeoutException. Any other WebsocketRpcException is logged, and
 * getters then return false or 0 while setters simply return.
 */
package com.evrebex.synevel.systemservice.sdk.module.video;

import com.evrebex.synevel.log.LogConstants;

import android.util.Log;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.exception.TimeoutException;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.rpc.common.ClientIdGenerator;
import com.evrebex.synevel.rpc.common.module.IRemoteProxy;
import com.evrebex.synevel.rpc.common.module.exception.SDKTimeoutException;
import com.evrebex.synevel.rpc.common.module.rebrowse.ReBrowseManager;
import com.evrebex.synevel.systemservice.sdk.rpclib.ScreenShareMode;
import com.evrebex.synevel.systemservice.sdk.rpclib.VideoManager;

/**
 * 对应的远端实体类
 */
public class VideoManagerProxy implements IRemoteProxy {
    private static final String TAG = "VideoManagerProxy";
    /**
     * Class given to every reBrowse call; it is the same class that VideoProxyService reports as
     * its service class.
     */
    private static final Class<? extends Service> CLASS_PROXY = VideoManager.class;
    /**
     * Null before a successful createService and after release; guarded by this object's monitor.
     */
    private VideoManager mAdapter;

    @Override
    public synchronized void createService(String ip, int port, int priority) {
        try {
            // Assigned only when the constructor succeeds, so on failure the previous client,
            // possibly null, stays in the field.
            mAdapter = new VideoManager(ip, port, ClientIdGenerator.generateClientId());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            ReBrowseManager.reBrowse(CLASS_PROXY, "createService");
        }
    }


    @Override
    public synchronized void release() {
        LogConstants.info(TAG, "enter VideoManagerProxy release");
        if (mAdapter != null) {
            LogConstants.info(TAG, "VideoManagerAdapter not null, release");
            mAdapter.release();
            // Nulling the field makes every later call take the missing-client path until
            // createService runs again.
            mAdapter = null;
        }
    }

    public final boolean isHDCPEnable() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter VideoManagerProxy_isHDCPEnable");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    // Holding the lock across the remote call serializes it with release, so the
                    // client cannot be released mid-call.
                    return mAdapter.isHDCPEnable();
                }
                ReBrowseManager.reBrowse(CLASS_PROXY, "VideoManagerProxy_isHDCPEnable, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            // A timeout is passed to reBrowse with its exception, then rethrown with the same
            // message as SDKTimeoutException.
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "VideoManagerProxy_isHDCPEnable");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "VideoManagerProxy_isHDCPEnable: " + Log.getStackTraceString(e));
        }
        // Fallback for a missing client or a logged RPC error; callers cannot tell it apart from a
        // real false reply.
        return false;
    }

    public final void setHDCPEnable(boolean hdcpEnable) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter VideoManagerProxy_setHDCPEnable");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.setHDCPEnable(hdcpEnable);
                    // The early return keeps a successful set from falling through to the reBrowse
                    // call.
                    return;
                }
                ReBrowseManager.reBrowse(CLASS_PROXY, "VideoManagerProxy_setHDCPEnable, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "VideoManagerProxy_setHDCPEnable");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "VideoManagerProxy_setHDCPEnable: " + Log.getStackTraceString(e));
        }
    }

    @ScreenShareMode
    public final int getScreenShareMode() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter VideoManagerProxy_getScreenShareMode");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    // The value from the remote client is returned unchanged.
                    return mAdapter.getScreenShareMode();
                }
                ReBrowseManager.reBrowse(CLASS_PROXY, "VideoManagerProxy_getScreenShareMode, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "VideoManagerProxy_getScreenShareMode");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "VideoManagerProxy_getScreenShareMode: " + Log.getStackTraceString(e));
        }
        // Fallback when no client is held or a non-timeout error was logged; a caller cannot tell
        // it from a real mode value of 0.
        return 0;
    }

    public final void setScreenShareMode(@ScreenShareMode int mode) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter VideoManagerProxy_setScreenShareMode");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    // The mode is forwarded unchanged; the lock is held while the remote call
                    // runs.
                    mAdapter.setScreenShareMode(mode);
                    return;
                }
                ReBrowseManager.reBrowse(CLASS_PROXY, "VideoManagerProxy_setScreenShareMode, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "VideoManagerProxy_setScreenShareMode");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "VideoManagerProxy_setScreenShareMode: " + Log.getStackTraceString(e));
        }
    }
}
