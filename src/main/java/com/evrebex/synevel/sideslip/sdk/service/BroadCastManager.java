/*
 * Keeps one RPC notification subscription per broadcast action and delivers each notification to
 * its Receiver as a parsed bean. Registering creates a ReceiverNotifyListener, which opens its own
 * NotifyListener on the shared service observer and subscribes to the action. Unregistering
 * removes the listener from the map and releases its subscription.
 */
package com.evrebex.synevel.sideslip.sdk.service;

import com.evrebex.synevel.log.LogConstants;

import androidx.annotation.NonNull;

import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.libwsrpc.discovery.AdaptiveServiceObserver;
import com.evrebex.synevel.libwsrpc.notify.NotifyListener;
import com.evrebex.synevel.sideslip.common.param.broadcast.BroadCastParam;
import com.evrebex.synevel.sideslip.common.utils.JsonUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * BroadCastManager 内部维护了一个 map添加/移除通知监听器，用来做粗略的线程安全管理
 */
public final class BroadCastManager {

    /**
     * Keyed by action, so there is at most one receiver per action. onNotify drops a notification
     * when its action has no entry here.
     */
    private Map<String, ReceiverNotifyListener> mNotifyListenerMap = new ConcurrentHashMap<>();

    private AdaptiveServiceObserver mServiceObserver;

    /**
     * 通知封装类，内部持有一个通知监听器，实际上通知的监听是由 mNotifyListener 管理
     * 这里做一个关联
     *
     * @param <T> Receiver 期望获取到的数据类型
     */
    private final class ReceiverNotifyListener<T extends BroadCastParam> implements NotifyListener.Listener {
        private Receiver<T> mReceiver;
        private NotifyListener mNotifyListener;

        public ReceiverNotifyListener(Receiver<T> receiver) throws WebsocketRpcException {
            mReceiver = receiver;
            mNotifyListener = new NotifyListener(mServiceObserver);
            // Subscribes before registerReceiver stores the listener in the map, so a notification
            // arriving in between finds no entry and is dropped.
            mNotifyListener.subscribe(receiver.getAction(), this);
        }

        @Override
        public void onNotify(String param, int priority) {
            ReceiverNotifyListener listener = mNotifyListenerMap.get(mReceiver.getAction());
            if (listener == null) {
                return;
            }
            T t = JsonUtils.fromJson(param, mReceiver.getBeanClass());
            LogConstants.log(TAG, "onNotify: " + param);

            mReceiver.onReceive(mReceiver.getAction(), t);
        }

        public void release() {
            mNotifyListener.release();
        }
    }

    private static final String TAG = "BroadCastManager";

    public BroadCastManager(AdaptiveServiceObserver mServiceObserver) {
        this.mServiceObserver = mServiceObserver;
    }

    /**
     * Returns false, keeping the existing receiver, when the action is already registered, and
     * also false when subscribing throws. It returns true only after the new listener is stored.
     */
    public <T extends BroadCastParam> boolean registerReceiver(@NonNull Receiver<T> receiver) {
        // Receiver 已经注册，不需要在注册
        if (mNotifyListenerMap.containsKey(receiver.getAction())) {
            return false;
        }
        ReceiverNotifyListener<T> listener;
        try {
            listener = new ReceiverNotifyListener<>(receiver);
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            return false;
        }
        mNotifyListenerMap.put(receiver.getAction(), listener);
        return true;
    }

    /**
     * Returns true only if a receiver was registered for the action, after releasing its
     * subscription.
     */
    public boolean unRegisterReceiver(String action) {
        ReceiverNotifyListener listener = mNotifyListenerMap.remove(action);
        if (listener != null) {
            listener.release();
        }

        return listener != null;
    }
}
