/*
 * Keeps one process-wide binding to the side bar service and fans connection events out to softly
 * held callbacks. init builds the single instance, which binds right away; getInstance throws
 * until init has run. On connect, the binder is wrapped as a BinderPool, a fresh Binder token is
 * registered with it and every still-reachable callback receives the pool; on disconnect the pool
 * is dropped and callbacks are told. registerCallback either hands over the current pool at once
 * or asks for another bind, and release unregisters, unbinds and clears all state so init can run
 * again.
 */
package sidebar.binder;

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

public class SideBarApiManager {
    /**
     * Volatile so the double-checked test in init sees a fully built instance.
     */
    private volatile static SideBarApiManager instance = null;
    /**
     * Soft references do not keep callbacks alive; a collected one leaves an entry whose get()
     * returns null, and both notify loops skip it.
     */
    private List<SoftReference<ServiceConnectionCallback>> callbacks = new ArrayList<>();
    private ServiceConnection serviceConnection;
    private BinderPool binderPool;
    private Context context;

    private SideBarApiManager(Context context) {
        this.serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d("SideBarApiManager", "onServiceConnected");
                binderPool = BinderPool.BinderPoolStub.asInterface(service);
                try {
                    // A RemoteException here is only printed; callbacks still receive the pool.
                    binderPool.registerBinder(new Binder());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Iterates a copy so a callback that registers or unregisters while being notified
                // does not cause a ConcurrentModificationException.
                for (SoftReference<ServiceConnectionCallback> sConnectionCallback : new ArrayList<>(callbacks)) {
                    ServiceConnectionCallback connectionCallback = sConnectionCallback.get();
                    if (connectionCallback != null) {
                        sConnectionCallback.get().onServiceConnected(binderPool);
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d("SideBarApiManager", "onServiceDisconnected");
                binderPool = null;
                for (SoftReference<ServiceConnectionCallback> sConnectionCallback : callbacks) {
                    ServiceConnectionCallback connectionCallback = sConnectionCallback.get();
                    if (connectionCallback != null) {
                        sConnectionCallback.get().onServiceDisconnected();
                    }
                }
            }
        };
        // Only the application context is kept, so the singleton does not hold an Activity.
        this.context = context.getApplicationContext();
        bindService();
    }

    public static void init(Context context) {
        // Only the first call's context is used; later calls with another context do nothing.
        if (instance == null) {
            synchronized (SideBarApiManager.class) {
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


    public void registerCallback(ServiceConnectionCallback connectionCallback) {
        callbacks.add(new SoftReference<>(connectionCallback));
        Log.d("SideBarApiManager", "mBinderPool:" + binderPool);
        // With no pool yet the callback stays queued and is served later by onServiceConnected.
        if (binderPool == null) {
            bindService();
        } else {
            connectionCallback.onServiceConnected(binderPool);
        }

    }

    private void bindService() {
        Intent mIntent = new Intent();
        mIntent.setComponent(new ComponentName("com.jalnovo.sidebar", "com.jalnovo.sidebar.SideBarService"));
        context.bindService(mIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void unregisterCallback(ServiceConnectionCallback connectionCallback) {
        SoftReference<ServiceConnectionCallback> softReference;
        for (Iterator it = callbacks.iterator(); it.hasNext(); ) {
            softReference = (SoftReference) it.next();
            ServiceConnectionCallback mCallback = softReference.get();
            // Compares by identity; passing null removes every entry whose callback has already
            // been collected.
            if (mCallback == connectionCallback) {
                if (mCallback != null) {
                    softReference.clear();
                }
                it.remove();
            }
        }
    }

    /**
     * After this, getInstance throws until init is called again.
     */
    public void release() {
        Log.d("SideBarApiManager", "unRegister");
        try {
            if (binderPool != null) {
                // Sent while still bound, before unbindService below.
                binderPool.unRegisterBinder();
            }
        } catch (RemoteException e) {
            Log.d("SideBarApiManager", "release RemoteException" + e.getMessage());
        }
        binderPool = null;
        context.unbindService(serviceConnection);
        context = null;
        callbacks.clear();
        instance = null;
    }

}
