package com.obvenia.sdk.httpd.binder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obvenia.sdk.httpd.binder.aidl.HttpdServer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Binds the HTTP servers that other apps offer, one per host name: the service of the given
 * package that answers the host name as its action.
 */
public class BinderClient {
    private final Context context;
    private final Map<String, HttpdServer> servers = new ConcurrentHashMap<>();

    public BinderClient(Context context) {
        this.context = context;
    }

    public boolean bind(final String host, String packageName) {
        Intent intent = new Intent(host);
        intent.setPackage(packageName);
        return context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                servers.put(host, HttpdServer.Stub.asInterface(service));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                servers.remove(host);
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /**
     * Null while the host's server is not connected.
     */
    public HttpdServer getServer(String host) {
        return servers.get(host);
    }
}
