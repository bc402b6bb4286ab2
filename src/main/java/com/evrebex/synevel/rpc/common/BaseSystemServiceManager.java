/*
 * Public entry point for binding RPC services and subscribing to notifications. The static init
 * records the client type and package id, and every instance method throws until that has been
 * done. Each instance owns one ServiceObserveManager and one NotifyListenerManager that share a
 * single-count latch. Binding or subscribing first posts observer initialization to the main
 * thread, then queues work that waits on the latch until the observer exists. The instance itself
 * acts as the address provider that the observer is built with.
 */
package com.evrebex.synevel.rpc.common;

import com.evrebex.synevel.log.LogConstants;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evrebex.synevel.rpc.common.impl.DefaultAddressProvider;
import com.evrebex.synevel.rpc.common.module.ClientType;
import com.evrebex.synevel.rpc.common.module.IProxyService;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;
import com.evrebex.synevel.rpc.common.module.IRemoteProxy;
import com.evrebex.synevel.rpc.common.utils.FileUtil;

import java.util.concurrent.CountDownLatch;

public class BaseSystemServiceManager implements IAddressProvider{

    private static final String TAG = "RPCServiceManager";

    /**
     * Count of one: it is counted down once, when ServiceObserveManager creates its observer.
     * Queued bind and subscribe tasks from both managers wait on it.
     */
    private final CountDownLatch mCountDownLatch = new CountDownLatch(1);
    /**
     * Passes this object as the address provider while it is still being constructed; the address
     * is only read later, when init runs on the main looper.
     */
    private final ServiceObserveManager mServiceObserveManager = new ServiceObserveManager(mCountDownLatch, this);

    private final NotifyListenerManager mNotifyListenerManager = new NotifyListenerManager(mServiceObserveManager, mCountDownLatch);

    protected BaseSystemServiceManager() {
    }

    /**
     * A non-empty package id is the sole marker that init() has run.
     */
    private static boolean isInitPackageName() {
        return !TextUtils.isEmpty(ClientIdGenerator.getPackageId());
    }

    protected void checkIfPackageNameInitialized() {
        if (!isInitPackageName()) {
            throw new RuntimeException("The package name has not been initialized!!! Please call the " +
                    "static method init() first in the application.");
        }
    }

    /**
     * 初始化传入的包名化, 包名作为客户端设备标识的生成因子
     *
     * @param context Context 对象
     */
    public static void init(Context context, @ClientType String clientType) {
        if (context == null) {
            throw new RuntimeException("Can not pass null object into this method!!!");
        }
        // A second call returns early, so the client type from the first call is kept and the new
        // one is ignored.
        if (BaseSystemServiceManager.isInitPackageName()) {
            LogConstants.debug(TAG, "The packageId has been initialized. should not call this method twice!!!");
            return;
        }
        // Old log files are deleted on a background task, so init does not wait for it.
        FileUtil.deleteOldLogsAsync();
        ClientIdGenerator.setClientType(clientType);
        ClientIdGenerator.setPackageId(context.getPackageName());
    }

    @Deprecated
    public final <PROXY extends IRemoteProxy> void getService(@NonNull IProxyService<PROXY> systemService) {
        Log.w(TAG, "getService(): The method will be deprecated in the future. Please call " +
                "bindService() method instead.");
        bindService(systemService);
    }

    public final <PROXY extends IRemoteProxy> void bindService(@NonNull IProxyService<PROXY> systemService) {
        checkIfPackageNameInitialized();
        // Every call posts an init attempt. Once the observer exists, an attempt only clears
        // pending retries and returns.
        mServiceObserveManager.startInit();
        mServiceObserveManager.getService(systemService);
    }

    public final <BEAN> void subscribeNotify(IRemoteNotifyListener<BEAN> remoteNotifyListener) {
        checkIfPackageNameInitialized();
        mServiceObserveManager.startInit();
        mNotifyListenerManager.subscribeNotify(remoteNotifyListener);
    }

    public final <PROXY extends IRemoteProxy> void releaseService(IProxyService<PROXY> systemService) {
        checkIfPackageNameInitialized();
        mServiceObserveManager.releaseService(systemService);
    }

    public final <BEAN> void releaseNotifyListener(IRemoteNotifyListener<BEAN> remoteNotifyListener) {
        checkIfPackageNameInitialized();
        mNotifyListenerManager.releaseNotifyListener(remoteNotifyListener);
    }

    public final void release() {
        checkIfPackageNameInitialized();
        // Notification subscriptions are released before the observe manager tears down the
        // observer they were built on.
        mNotifyListenerManager.release();
        mServiceObserveManager.release();
    }

    @Override
    public String getAddress() {
        // The observer is bound to the network adapter name returned here.
        return DefaultAddressProvider.getNetworkAdapterName();
    }
}
