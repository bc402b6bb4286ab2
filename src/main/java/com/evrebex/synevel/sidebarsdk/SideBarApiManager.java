/*
 * Keeps one process-wide binding to the sidebar service. init creates the singleton with the
 * application context and binds at once. getSideBarApi registers a ConnectionCallback, which gets
 * the BinderPool immediately if connected or once binding completes. Callbacks sit as
 * SoftReference entries in one list that the ServiceConnection walks on connect and disconnect.
 * release unregisters from the pool, unbinds and clears the singleton, after which init must run
 * again.
 */
package com.evrebex.synevel.sidebarsdk;

import sidebar.binder.BinderPool;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 使用单例模式创建侧边栏api 的远程调用类
 */
public class SideBarApiManager {

    private static final String TAG = "SideBarApiManager";

    /**
     * volatile so the double-checked locking in init publishes a fully built instance to other
     * threads.
     */
    private volatile static SideBarApiManager instance = null;

    private Context mContext;

    private BinderPool mBinderPool;

    /**
     * Soft references let callbacks be collected under memory pressure; cleared entries are
     * skipped when notifying.
     */
    private List<SoftReference<ConnectionCallback>> mConnectionCallbacks = new ArrayList<>();

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected");
            mBinderPool = BinderPool.BinderPoolStub.asInterface(service);
            try {
                mBinderPool.registerBinder(new Binder());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Iterates over a copy, so a callback may add or remove callbacks while it is being
            // notified.
            for (SoftReference<ConnectionCallback> sConnectionCallback : new ArrayList<>(mConnectionCallbacks)) {
                ConnectionCallback connectionCallback = sConnectionCallback.get();
                if (connectionCallback != null) {
                    sConnectionCallback.get().onServiceConnected(mBinderPool);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onServiceDisconnected");
            // Cleared first, so a later getSideBarApi call binds again instead of handing out the
            // lost pool.
            mBinderPool = null;
            for (SoftReference<ConnectionCallback> sConnectionCallback : mConnectionCallbacks) {
                ConnectionCallback connectionCallback = sConnectionCallback.get();
                if (connectionCallback != null) {
                    sConnectionCallback.get().onServiceDisconnected();
                }
            }
        }
    };


    private SideBarApiManager(Context context) {
        // Keeps only the application context, so the singleton does not hold an Activity.
        this.mContext = context.getApplicationContext();
        bindRemoteService();
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (SideBarApiManager.class) {
                // While an instance exists, later init calls are ignored, whatever context they
                // pass.
                if (instance == null) {
                    instance = new SideBarApiManager(context);
                }
            }
        }
    }

    public static SideBarApiManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("you must call init method");
        }
        return instance;
    }

    /**
     * The callback stays in the list in both branches, so it is notified again on each later
     * connect and disconnect.
     */
    public void getSideBarApi(ConnectionCallback connectionCallback) {
        mConnectionCallbacks.add(new SoftReference<>(connectionCallback));
        Log.d(TAG, "mBinderPool:" + mBinderPool);
        if (mBinderPool == null) {
            bindRemoteService();
        } else {
            connectionCallback.onServiceConnected(mBinderPool);
        }
    }

    private void bindRemoteService() {
        Intent mIntent = new Intent();
        mIntent.setComponent(new ComponentName("com.evrebex.synevel.sidebar", "com.evrebex.synevel.sidebar.SideBarService"));
        mContext.bindService(mIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Matches by identity; passing null also prunes each entry whose referent has been collected,
     * since get() then returns null.
     */
    public void removeConnectionCallback(ConnectionCallback connectionCallback) {
        Iterator<SoftReference<ConnectionCallback>> it = mConnectionCallbacks.iterator();
        while (it.hasNext()) {
            SoftReference<ConnectionCallback> sConnectionCallback = it.next();
            ConnectionCallback callback = sConnectionCallback.get();
            if (callback == connectionCallback) {
                if (callback != null) {
                    sConnectionCallback.clear();
                }
                it.remove();
            }
        }
    }

    public void release() {
        Log.d(TAG, "unRegister");
        try {
            // If unRegisterBinder throws, the failure is only logged; the unbind and the
            // reset of instance still run.
            if (mBinderPool != null) {
                mBinderPool.unRegisterBinder();
            }
        } catch (RemoteException e) {
            Log.d(TAG, "release RemoteException" + e.getMessage());
        }
        mBinderPool = null;
        mContext.unbindService(mServiceConnection);
        mContext = null;
        mConnectionCallbacks.clear();
        // With instance null, getInstance throws until init runs again.
        instance = null;
    }
}
