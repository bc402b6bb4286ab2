/*
 * Owns the AdaptiveServiceObserver and binds proxy services to it. Initialization runs on the main
 * looper: it reads the address and, if the address is empty or the observer cannot be built,
 * retries every two seconds; on success it opens the shared latch. getService puts the connection
 * on a queue and submits a task to a single-thread executor, which waits on the latch, takes the
 * head of the queue, and observes that connection's service class through a new
 * BaseServiceObserverListener recorded per connection. The object is registered on EventBus at
 * construction to receive ServiceBean events that ask for a class to be re-observed. release
 * undoes the registration and the observers and resets the init flag.
 */
package com.evrebex.synevel.rpc.common;

import com.evrebex.synevel.log.LogConstants;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.libwsrpc.discovery.AdaptiveServiceObserver;
import com.evrebex.synevel.libwsrpc.discovery.ServiceObserver;
import com.evrebex.synevel.rpc.common.module.IProxyService;
import com.evrebex.synevel.rpc.common.module.IRemoteProxy;
import com.evrebex.synevel.rpc.common.module.IServiceConnection;
import com.evrebex.synevel.rpc.common.module.rebrowse.ServiceBean;
import com.evrebex.synevel.rpc.common.utils.EventBusUtil;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

class ServiceObserveManager {

    private static final String TAG = "ServiceObserveManager";

    /**
     * A single worker thread, so connections are observed one at a time in the order they were
     * queued.
     */
    private final ExecutorService mConnectService = Executors.newSingleThreadExecutor();

    /**
     * Set true only after the observer has been built, and reset to false by release.
     */
    private final AtomicBoolean mIsInit = new AtomicBoolean(false);

    /**
     * Bound to the main looper, so init attempts and their retries all run on the main thread, one
     * after another.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * One runnable instance is used for the first attempt and for every retry.
     */
    private final Runnable mInitRunnable = new Runnable() {
        @Override
        public void run() {
            init();
        }
    };

    private final IAddressProvider mAddressProvider;

    private final CountDownLatch mInitCountDownLatch;

    private final LinkedBlockingQueue<IProxyService> mConnections;

    private final ConcurrentHashMap<IServiceConnection, ServiceObserver.Listener> mConnListeners;

    /**
     * Retry delay for init, in milliseconds.
     */
    private static final int TIME_INTERVAL = 2000;

    /**
     * Volatile: written on the main thread in init and by release, and read from the executor and
     * EventBus threads.
     */
    private volatile AdaptiveServiceObserver mServiceObserver;

    ServiceObserveManager(CountDownLatch countDownLatch, IAddressProvider addressProvider) {
        mAddressProvider = addressProvider;
        // Registering here means a sticky ServiceBean posted earlier is delivered at once; while
        // the observer is still null, reconnect ignores it.
        EventBusUtil.register(this);
        mInitCountDownLatch = countDownLatch;
        mConnListeners = new ConcurrentHashMap<>();
        mConnections = new LinkedBlockingQueue<>();
    }

    private void init() {
        // Already initialized: any retry that is still pending is removed and nothing else
        // happens.
        if (mIsInit.get()) {
            mHandler.removeCallbacksAndMessages(null);
            return;
        }

        if (mAddressProvider == null) {
            // This is thrown on the main looper thread, not to the caller of startInit.
            throw new RuntimeException("should not pass a null address provider into rpc.");
        }
        String address = mAddressProvider.getAddress();
        if (TextUtils.isEmpty(address)) {
            LogConstants.error(TAG, "address is null");
            // An empty address means no adapter is available yet, so the attempt is repeated after
            // TIME_INTERVAL.
            mHandler.postDelayed(mInitRunnable, TIME_INTERVAL);
            return;
        }

        LogConstants.debug(TAG, "init, address: " + address);
        try {
            // The latch is counted down only on this path. A failing constructor leaves mIsInit
            // false, and the check below schedules a retry.
            if (mServiceObserver == null) {
                mServiceObserver = new AdaptiveServiceObserver(address);
                mIsInit.set(true);
                mHandler.removeCallbacksAndMessages(null);
                mInitCountDownLatch.countDown();
            }
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
        }
        LogConstants.debug(TAG, "isInit: " + mIsInit.get());
        if (!mIsInit.get()) {
            mHandler.postDelayed(mInitRunnable, TIME_INTERVAL);
        }
    }

    AdaptiveServiceObserver getServiceObserver() {
        return mServiceObserver;
    }

    /**
     * Posts a new attempt on every call; when the observer already exists, the attempt only clears
     * pending handler messages.
     */
    synchronized void startInit() {
        mHandler.post(mInitRunnable);
    }

    <PROXY extends IRemoteProxy> void getService(@NonNull final IProxyService<PROXY> connection) {
        try {
            mConnections.put(connection);
        } catch (InterruptedException e) {
            LogConstants.error(TAG, "mConnections put interrupted.");
            e.printStackTrace();
        }
        mConnectService.submit(new Runnable() {
            @Override
            public void run() {
                LogConstants.debug(TAG, "mInitCountDownLatch before");
                try {
                    // Waits until init has built the observer; tasks queued behind this one wait
                    // as well.
                    mInitCountDownLatch.await();
                    LogConstants.debug(TAG, "mInitCountDownLatch after");
                    // Polls the head of the queue; a connection already removed by releaseService
                    // makes some task find null and return.
                    IProxyService systemService = mConnections.poll();
                    if (systemService == null) {
                        return;
                    }
                    LogConstants.debug(TAG, "take blockQueue size: " + mConnections.size());
                    getServiceInternal(systemService);
                } catch (InterruptedException e) {
                    LogConstants.error(TAG, "mConnections take interrupted.");
                    e.printStackTrace();
                }
            }
        });
    }

    private <PROXY extends IRemoteProxy> void getServiceInternal(@NonNull final IProxyService<PROXY> systemService) {
        LogConstants.debug(TAG, "isAssignableFrom: IProxyService: " + systemService.getClass().getName());
        Class<? extends IRemoteProxy> service = systemService.getProxyClass();
        getInternalServiceByClass(service, systemService);
    }

    <PROXY extends IRemoteProxy> void releaseService(IProxyService<PROXY> systemService) {
        // Removes a connection that has not been observed yet, so a pending task will not pick it
        // up.
        mConnections.remove(systemService);
        if (mServiceObserver == null) {
            LogConstants.error(TAG, "releaseService mServiceObserver == null, systemService: " + systemService);
            return;
        }

        if (systemService != null) {
            // Uses the listener recorded for this connection in getInternalServiceByName to stop
            // observing.
            ServiceObserver.Listener listener = mConnListeners.remove(systemService);
            mServiceObserver.unObserve(listener);
        }
    }

    /**
     * ASYNC runs this on an EventBus background thread; sticky means the latest ServiceBean is
     * also delivered when this object registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public void reConnect(ServiceBean event) {
        if (event == null || event.serviceClass == null) {
            LogConstants.error(TAG, "event == null");
            return;
        }
        LogConstants.debug(TAG, "event: " + event.serviceClass.getName());

        reconnect(event.serviceClass);
    }

    /**
     * 重新订阅服务
     *
     * @param clazz 待订阅的服务
     */
    private void reconnect(Class<? extends Service> clazz) {
        LogConstants.debug(TAG, "before reObserve: " + clazz.getName());
        // Re-observing only happens once an observer exists; otherwise the request is dropped.
        if (mServiceObserver != null) {
            mServiceObserver.reObserve(clazz);
            LogConstants.debug(TAG, "after reObserve: " + clazz.getName());
        }
    }

    void release() {
        // Unregistering first stops further reconnect events from arriving during teardown.
        EventBusUtil.unregister(this);
        if (mServiceObserver == null) {
            LogConstants.error(TAG, "release mServiceObserver == null");
            return;
        }

        for (ServiceObserver.Listener listener : mConnListeners.values()) {
            mServiceObserver.unObserve(listener);
        }
        mServiceObserver.release();
        // Clearing the observer and the init flag lets a later startInit build a new observer.
        // Until then, getInternalServiceByName observes nothing.
        mServiceObserver = null;
        mConnListeners.clear();
        mConnections.clear();
        mHandler.removeCallbacksAndMessages(null);
        mIsInit.set(false);
    }

    /**
     * Reduces the proxy class to its fully qualified name; BaseServiceObserverListener later takes
     * that name's last segment as the service name.
     */
    private <PROXY extends IRemoteProxy> void getInternalServiceByClass(Class<? extends IRemoteProxy> service, @NonNull IProxyService<PROXY> connection) {
        String serviceClassName = service.getName();
        LogConstants.debug(TAG, "ServiceClassName: " + serviceClassName);
        getInternalServiceByName(serviceClassName, connection);
    }

    private <PROXY extends IRemoteProxy> void getInternalServiceByName(@NonNull String serviceClassName, @NonNull IProxyService<PROXY> serviceConnection) {
        // Each call creates a new listener, which observes the service class of the connection
        // while carrying the proxy class name for logging and callbacks.
        final ServiceObserver.Listener listener = new BaseServiceObserverListener<>(serviceClassName, serviceConnection);
        Class<? extends Service> clazz = serviceConnection.getServiceClass();
        LogConstants.debug(TAG, "AdaptiveServiceObserver observe on: " + clazz);
        try {
            if (mServiceObserver != null) {
                // The listener is recorded only after observe succeeds, so releaseService removes
                // only listeners that were actually registered.
                mServiceObserver.observe(clazz, listener);
                mConnListeners.putIfAbsent(serviceConnection, listener);
            }
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            // When observe throws, re-observing the same service class is requested right away.
            reconnect(clazz);
        }
    }

}
