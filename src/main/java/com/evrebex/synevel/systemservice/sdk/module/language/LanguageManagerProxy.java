/*
 * Lets callers read and set the system UI language over RPC through a LanguageManager client held
 * in mAdapter. createService builds the client, the two language methods forward to it while
 * holding this object's lock, and release closes it. If a call finds no client, or an RPC error
 * other than a timeout occurs, the call returns a default value instead of throwing. Timeouts both
 * request a re-browse and reach the caller as SDKTimeoutException.
 */
package com.evrebex.synevel.systemservice.sdk.module.language;

import com.evrebex.synevel.log.LogConstants;

import android.util.Log;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.exception.TimeoutException;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.rpc.common.ClientIdGenerator;
import com.evrebex.synevel.rpc.common.module.IRemoteProxy;
import com.evrebex.synevel.rpc.common.module.exception.SDKTimeoutException;
import com.evrebex.synevel.rpc.common.module.rebrowse.ReBrowseManager;
import com.evrebex.synevel.systemservice.sdk.rpclib.LanguageManager;

/**
 * 查询、设置系统UI语言的rpc代理类，主要包括通过RPC调用service层的方法
 */
public class LanguageManagerProxy implements IRemoteProxy {
    private static final String TAG = "LanguageManagerProxy";
    private static final Class<? extends Service> CLASS_PROXY = LanguageManager.class;
    /**
     * Null until createService succeeds, and null again after release. It is read and written only
     * while holding this object's monitor.
     */
    private LanguageManager mAdapter;

    @Override
    public synchronized void createService(String ip, int port, int priority) {
        try {
            mAdapter = new LanguageManager(ip, port, ClientIdGenerator.generateClientId());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            ReBrowseManager.reBrowse(CLASS_PROXY, "createService");
        }
    }

    @Override
    public synchronized void release() {
        LogConstants.info(TAG, "enter " + TAG + " release");
        if (mAdapter != null) {
            LogConstants.info(TAG, "LanguageManagerAdapter not null, release");
            mAdapter.release();
            // Clearing the field sends later calls down the null-client path instead of letting
            // them use a released client.
            mAdapter = null;
        }
    }

    /**
     * 设置系统ui语言
     *
     * @param languageCode 语言代码
     * @return 成功返回true，失败返回false
     * @throws SDKTimeoutException 超时错误
     */
    public final boolean setUILanguage(String languageCode) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_setUILanguage");
        try {
            // Holding the lock across the remote call stops release from closing or nulling the
            // client while the call is running.
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.setUILanguage(languageCode);
                    return true;
                }
                // Falls through to return false, so a missing client looks the same to the caller
                // as a failed call.
                ReBrowseManager.reBrowse(CLASS_PROXY, TAG + "_setUILanguage, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            // Only timeouts escape to the caller. Other RPC errors are logged in the next branch
            // and end in the false return.
            ReBrowseManager.reBrowse(CLASS_PROXY, e, TAG + "_setUILanguage");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_setUILanguage: " + Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * 获取系统ui语言
     *
     * @return 语言代码，缺省返回空字符串
     * @throws SDKTimeoutException 超时错误
     */
    public final String getUILanguage() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_getUILanguage");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    return mAdapter.getUILanguage();
                }
                ReBrowseManager.reBrowse(CLASS_PROXY, TAG + "_getUILanguage, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, TAG + "_getUILanguage");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_getUILanguage: " + Log.getStackTraceString(e));
        }
        // Reached when there is no client or after a non-timeout RPC error, so an empty result
        // does not tell the caller which case happened.
        return "";
    }
}
