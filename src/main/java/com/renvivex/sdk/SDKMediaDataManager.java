/*
 * Lazily created singleton that looks up the media data binder by name and forwards its data and
 * error callbacks to DataListener objects, keyed by package name. OpenSDK's connectService calls
 * reconnect on each connect attempt, which rebinds the service and registers every stored listener
 * again.
 */
package com.renvivex.sdk;

import android.os.IBinder;
import android.os.RemoteException;

import com.renvivex.sdk.interfaces.DataListener;
import com.renvivex.sdk.internal.utils.SDKServiceBinder;
import com.renvivex.sdk.media.IMediaDataCallback;
import com.renvivex.sdk.media.IMediaDataService;
import com.renvivex.sdk.util.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SDKMediaDataManager {
    private static final String TAG = "SDKMediaDataManager";
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile SDKMediaDataManager instance;
    private ConcurrentHashMap<String, DataListener> callbacks = new ConcurrentHashMap<>();
    private IMediaDataService mediaService;

    private SDKMediaDataManager() {
    }

    public static SDKMediaDataManager getInstance() {
        if (instance == null) {
            synchronized (SDKMediaDataManager.class) {
                if (instance == null) {
                    instance = new SDKMediaDataManager();
                }
            }
        }
        return instance;
    }

    public void reconnect() {
        LogUtil.info(TAG, "reConnect: ");
        bindMediaService();
        ConcurrentHashMap<String, DataListener> concurrentHashMap = this.callbacks;
        if (concurrentHashMap != null && !concurrentHashMap.isEmpty()) {
            for (Map.Entry<String, DataListener> entry : this.callbacks.entrySet()) {
                String name = entry.getKey();
                // Putting the same key back only replaces a value, and the map's weakly consistent
                // iterator tolerates it.
                registerCallback(name, this.callbacks.get(name));
            }
        }
    }

    private void bindMediaService() {
        IBinder binder = SDKServiceBinder.getInstance().getService("opensdk_media_data");
        // A missing binder leaves mediaService null; registerCallback then only reports an error
        // and stores nothing.
        this.mediaService = IMediaDataService.Stub.asInterface(binder);
    }

    public void registerCallback(String pkgName, DataListener callback) {
        LogUtil.debug(TAG, "registerCallback: " + pkgName);
        // An error is reported when OpenSDK is not connected even if mediaService is set;
        // registration still goes ahead, so a listener can get an error and then data.
        if (!OpenSDK.getInstance().isConnected() || this.mediaService == null) {
            callback.onError(0, pkgName + "OpenSDKService unable connection to get data.");
        }
        if (this.mediaService != null) {
            try {
                // A new stub wraps the listener on each call and passes onData and onError
                // straight through.
                this.mediaService.registerCallback(pkgName, new IMediaDataCallback.Stub() {

                    @Override
                    public void onData(byte[] data) throws RemoteException {
                        callback.onData(data);
                    }

                    @Override
                    public void onError(int error, String msg) throws RemoteException {
                        callback.onError(error, msg);
                    }
                });
                // Keyed by package name, so a second registration for the same package replaces
                // the first. It is stored when the remote call succeeds or fails, so reconnect can register it again.
                this.callbacks.put(pkgName, callback);
            } catch (RemoteException e) {
                LogUtil.logThrowableWithMessage(TAG, "registerCallback: ", e);
                this.callbacks.put(pkgName, callback);
                callback.onError(0, pkgName + "OpenSDKService unable connection to get data.");
            }
        }
    }
}
