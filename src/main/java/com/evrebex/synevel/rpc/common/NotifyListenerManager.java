/*
 * Subscribes remote notify listeners once the shared service observer exists. Each subscribe call
 * puts the listener on a queue and submits one task to a single-thread executor. That task waits
 * on the init latch, takes the head of the queue, and subscribes it through a new NotifyListener
 * built on the observer. The remote listener and its NotifyListener are recorded as a pair, so
 * each subscription can be released on its own. Releasing a listener before its task runs removes
 * it from the queue, and a task that then finds the queue empty does nothing.
 */
package com.evrebex.synevel.rpc.common;

import com.evrebex.synevel.log.LogConstants;

import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.libwsrpc.discovery.AdaptiveServiceObserver;
import com.evrebex.synevel.libwsrpc.notify.NotifyListener;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

class NotifyListenerManager {

    private static final String TAG = "NotifyListenerManager";

    private final CountDownLatch mInitCountDownLatch;

    private final ServiceObserveManager mServiceObserveManager;

    /**
     * One worker thread runs the queued subscriptions one at a time, in submission order.
     */
    private final ExecutorService mConnectService = Executors.newSingleThreadExecutor();

    /**
     * Unbounded queue, so put returns without waiting for space.
     */
    private final LinkedBlockingQueue<IRemoteNotifyListener> mNotifiers;

    /**
     * Keyed by the caller's remote listener, so it can be found and released through the same
     * object later.
     */
    private final ConcurrentHashMap<IRemoteNotifyListener, NotifyListener> mNotifyPairs;

    NotifyListenerManager(ServiceObserveManager serviceObserveManager, CountDownLatch countDownLatch) {
        mInitCountDownLatch = countDownLatch;
        mNotifiers = new LinkedBlockingQueue<>();
        mNotifyPairs = new ConcurrentHashMap<>();
        mServiceObserveManager = serviceObserveManager;
    }

    <BEAN> void subscribeNotify(IRemoteNotifyListener<BEAN> remoteNotifyListener) {
        try {
            mNotifiers.put(remoteNotifyListener);
        } catch (InterruptedException e) {
            LogConstants.error(TAG, "mNotifiers put interrupted.");
            e.printStackTrace();
        }
        mConnectService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks this worker until ServiceObserveManager has created the observer;
                    // while it waits, tasks submitted later wait behind it.
                    mInitCountDownLatch.await();
                    if (mServiceObserveManager == null) {
                        LogConstants.error(TAG, "mServiceObserveManager == null");
                        return;
                    }

                    final AdaptiveServiceObserver serviceObserver = mServiceObserveManager.getServiceObserver();
                    if (serviceObserver == null) {
                        LogConstants.error(TAG, "serviceObserver == null.");
                        return;
                    }

                    // Takes the head of the queue, which need not be the listener from this call.
                    // Because there is one task per put and the executor is FIFO, every listener
                    // still in the queue is taken by some task.
                    final IRemoteNotifyListener notifyListener = mNotifiers.poll();
                    if (notifyListener == null) {
                        return;
                    }
                    LogConstants.debug(TAG, "mNotifiers.size: " + mNotifiers.size());

                    subscribeNotifyInternal(notifyListener, serviceObserver);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private <BEAN> void subscribeNotifyInternal(IRemoteNotifyListener<BEAN> remoteNotifyListener, AdaptiveServiceObserver serviceObserver) {
        NotifyListener.Listener listener = remoteNotifyListener.getNotifyListener();

        LogConstants.debug(TAG, "before subscribe");
        try {
            // A separate NotifyListener per remote listener lets releaseNotifyListener release one
            // subscription without touching the others.
            NotifyListener notifyListener = new NotifyListener(serviceObserver);
            notifyListener.subscribe(remoteNotifyListener.getNotifyType(), listener);
            mNotifyPairs.putIfAbsent(remoteNotifyListener, notifyListener);
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
        }
    }

    void releaseNotifyListener(IRemoteNotifyListener remoteNotifyListener) {
        if (remoteNotifyListener == null) {
            LogConstants.error(TAG, "releaseNotifyListener, listener == null");
            return;
        }

        LogConstants.debug(TAG, "releaseNotifyListener: " + remoteNotifyListener.hashCode());
        // Drops a subscription that is still pending, so no worker task will subscribe it
        // afterwards.
        mNotifiers.remove(remoteNotifyListener);
        NotifyListener notifyListener = mNotifyPairs.remove(remoteNotifyListener);
        if (notifyListener != null) {
            LogConstants.debug(TAG, "notifyListener != null: " + notifyListener.hashCode());
            notifyListener.release();
        }
    }

    /**
     * Pending listeners are dropped first, then every active subscription is released and the pair
     * map is emptied.
     */
    void release() {
        mNotifiers.clear();
        for (NotifyListener notifyListener : mNotifyPairs.values()) {
            notifyListener.release();
        }
        mNotifyPairs.clear();
    }
}
