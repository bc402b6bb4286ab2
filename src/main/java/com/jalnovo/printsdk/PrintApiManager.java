/*
 * Keeps one process-wide connection to the print service in the com.jalnovo.printer package and
 * passes its connect and disconnect events to registered callbacks. init must run before
 * getInstance, and the constructor builds the ServiceConnection and binds at once. On connect the
 * binder is wrapped as a PrintService and a new local Binder is registered with it. Each callback
 * still reachable through its soft reference is then notified, and on disconnect the service is
 * cleared and they are notified again. unregister unbinds, empties the list and clears the
 * singleton so init can build a new one.
 */
package com.jalnovo.printsdk;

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
import java.util.List;

public class PrintApiManager {
    /**
     * 回调列表
     */
    private List<SoftReference<PrintConnectionCallback>> callbacks;

    /**
     * Null until onServiceConnected and again after disconnect or unregister. registerCallback
     * uses this to decide between binding and calling back at once.
     */
    private PrintService printService;

    private Context context;

    /**
     * The same connection object is passed to both bindService and unbindService.
     */
    private ServiceConnection serviceConnection;

    /**
     * volatile so the double-checked init publishes a fully constructed instance to other threads.
     */
    private static volatile PrintApiManager instance = null;

    /**
     * Calling the constructor directly skips the singleton and binds another connection.
     */
    public PrintApiManager(Context context) {
        callbacks = new ArrayList<>();
        this.serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                Log.d("PrintApiManager", "onServiceConnected");
                printService = PrintService.Stub.asInterface(iBinder);
                try {
                    // A RemoteException here is only logged, and the callbacks below are still
                    // notified.
                    printService.registerBinder(new Binder());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Entries whose soft reference has been cleared are skipped but stay in the list;
                // only unregister removes entries.
                for (SoftReference<PrintConnectionCallback> sConnectionCallback : callbacks) {
                    PrintConnectionCallback connectionCallback = sConnectionCallback.get();
                    if (connectionCallback != null) {
                        sConnectionCallback.get().onServiceConnected(printService);
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                Log.d("PrintApiManager", "onServiceDisconnected");
                // With the service nulled, the next registerCallback binds again instead of
                // handing out the old proxy.
                printService = null;
                for (SoftReference<PrintConnectionCallback> sConnectionCallback : callbacks) {
                    PrintConnectionCallback connectionCallback = sConnectionCallback.get();
                    if (connectionCallback != null) {
                        sConnectionCallback.get().onServiceDisconnected();
                    }
                }
            }
        };
        // Assigned before bindPrintService, which reads context to bind.
        this.context = context;
        bindPrintService();
    }

    public static void init(Context context) {
        // The outer check avoids locking once the instance exists, and the inner check keeps two
        // threads that both saw null from each creating a manager. Later calls with another
        // Context are ignored while an instance exists.
        if (instance == null) {
            synchronized (PrintApiManager.class) {
                if (instance == null) {
                    instance = new PrintApiManager(context);
                }
            }
        }
    }

    public static PrintApiManager getInstance() {
        // Throws before init and again after unregister has reset the instance.
        if (instance == null) {
            throw new IllegalStateException("you must call init method ");
        }

        return instance;
    }

    /**
     * 添加回调
     *
     * @param connectionCallback 回调
     */
    public void registerCallback(PrintConnectionCallback connectionCallback) {
        // Duplicates are not filtered, so a callback registered twice is notified twice on each
        // event.
        callbacks.add(new SoftReference<>(connectionCallback));
        if (printService == null) {
            bindPrintService();
        } else {
            // When already connected, the new callback is told at once on the caller's thread.
            connectionCallback.onServiceConnected(printService);
        }
    }

    /**
     * 绑定service
     */
    private void bindPrintService() {
        Intent mIntent = new Intent();
        // Explicit component in the com.jalnovo.printer package. BIND_AUTO_CREATE starts the service
        // if it is not running.
        mIntent.setComponent(new ComponentName("com.jalnovo.printer", "com.jalnovo.printer.PrintService"));
        context.bindService(mIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The binder is unregistered before unbinding. If unRegisterBinder throws, it is only logged,
     * and the unbind, the list clearing and the instance reset still run.
     */
    public void unregister() {
        Log.d("PrintApiManager", "unRegister");
        try {
            if (printService != null) {
                printService.unRegisterBinder();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Registered callbacks are not told of this disconnect; only the field is cleared.
        printService = null;
        context.unbindService(serviceConnection);
        context = null;
        callbacks.clear();
        // After this, getInstance throws until init is called again.
        instance = null;
    }
}
