/*
 * Keeps per-channel byte callbacks for a remote binder service looked up under the name
 * pcremote_sp20, and registers each one through that service. A caller gets the shared instance
 * and calls registerCallback once per channel. After the service restarts, the caller calls
 * reConnect so that every remembered channel is registered again against a freshly looked-up
 * binder.
 */
package com.renvivex.sdk.pcremote2;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.renvivex.sdk.internal.utils.SDKServiceBinder;
import com.renvivex.sdk.pcremote.IPCRemoteSp20Callback;
import com.renvivex.sdk.pcremote.IPCRemoteSp20Service;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PcRemoteCommand {
    private static PcRemoteCommand instance;
    private IPCRemoteSp20Service service;

    //   Map<channel, DataCallback>
    private Map<String, DataCallback> callbacks = new HashMap<>();

    private PcRemoteCommand() {
    }

    public static PcRemoteCommand getInstance() {
        if (instance == null) {
            instance = new PcRemoteCommand();
        }

        return instance;
    }

    /**
     * Looks the binder up on every call; when the lookup fails, the previous service proxy stays
     * in place, and registerCallback may still use it.
     */
    private boolean connect() {
        final IBinder mService = SDKServiceBinder.getInstance().getService("pcremote_sp20");
        if (mService != null) {
            service = IPCRemoteSp20Service.Stub.asInterface(mService);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each re-registration puts under a key that already exists, which does not change the map's
     * structure, so iterating its key set here is not interrupted.
     */
    public void reConnect() {
        Log.i("SDKPCRemoteSp20Command", "reConnect: ");
        if (callbacks != null && !(callbacks.isEmpty())) {
            Iterator<String> it = callbacks.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                registerCallback(key, callbacks.get(key));
            }
        }
    }

    /**
     * Each call wraps the callback in a new binder stub. Returns true only if this call's lookup
     * succeeded and a proxy is set; when no proxy exists at all, the callback is not stored.
     */
    public boolean registerCallback(String channel, final DataCallback callback) {
        Log.d("SDKPCRemoteSp20Command", "registerCallBack: " + channel);
        boolean isConnect = connect();
        if (service != null) {
            try {
                service.registerCallback(channel, new IPCRemoteSp20Callback.Stub() {
                    @Override
                    public void onData(final byte[] data) throws RemoteException {
                        callback.onData(data);
                    }
                });
                // The callback is remembered even if the remote call throws, so it is registered
                // again on reconnect. The same channel replaces the earlier entry.
                if (callbacks != null) {
                    callbacks.put(channel, callback);
                }
            } catch (RemoteException e) {
                Log.e("SDKPCRemoteSp20Command", "registerCallBack: ", e);
                if (callbacks != null) {
                    callbacks.put(channel, callback);
                }
                return false;
            }
        }
        return (isConnect && service != null);
    }
}
