/*
 * Reacts to discovery events for one service connection. When the highest-priority endpoint
 * changes, it reuses or builds a proxy, points it at the new host and port, and reports it as
 * connected. When every endpoint is lost, it releases that proxy and reports the disconnect. Found
 * and lost events for single endpoints are only logged. The proxy built on the first change is
 * cached and reused on every later change.
 */
package com.evrebex.synevel.rpc.common;

import com.evrebex.synevel.log.LogConstants;

import com.evrebex.synevel.libwsrpc.discovery.ServiceObserver;
import com.evrebex.synevel.rpc.common.module.IProxyService;
import com.evrebex.synevel.rpc.common.module.IRemoteProxy;
import com.evrebex.synevel.rpc.common.module.IServiceConnection;
import com.evrebex.synevel.rpc.common.module.rebrowse.ReBrowseManager;

import java.util.concurrent.ConcurrentHashMap;

class BaseServiceObserverListener<PROXY extends IRemoteProxy> implements ServiceObserver.Listener {

    private static final String TAG = "rpc-sdk-AdaptiveServiceObserver";

    private final IProxyService<PROXY> mServiceConn;

    private final String mServiceName;

    /**
     * The last dot-separated segment of the service name, for example "com.a.FooProxy" gives
     * "FooProxy". This is the name handed to the connect and disconnect callbacks.
     */
    private final String mTransformServiceName;

    /**
     * Volatile because discovery callbacks may come on different threads; onAllServiceLost reads
     * whatever proxy the last priority change set.
     */
    private volatile PROXY mProxy;

    /**
     * Keyed by proxy class name. Since mServiceConn never changes, one instance only ever holds a
     * single entry, so every priority change after the first moves the same proxy.
     */
    private final ConcurrentHashMap<String, PROXY> mProxyCache = new ConcurrentHashMap<String, PROXY>();

    public BaseServiceObserverListener(String serviceName, IProxyService<PROXY> serviceConnection) {
        mServiceConn = serviceConnection;
        mServiceName = serviceName;
        mTransformServiceName = ClassNameTransformHelper.getServiceName(mServiceName);
    }

    @Override
    public void onServiceFound(String host, int port, int totalVote) {
        LogConstants.debug(TAG, "onServiceFound: serviceName: " + mServiceName
                + ", transformServiceName: " + mTransformServiceName
                + ", ip: " + host + ", port: " + port + ", priority: " + totalVote);
    }

    @Override
    public void onServiceLost(int totalVote) {
        LogConstants.debug(TAG, "onServiceLost: serviceName: " + mServiceName
                + ", transformServiceName: " + mTransformServiceName
                + ", priority: " + totalVote);
    }

    @Override
    public void onHighestPriorityServiceChanged(String host, int port, int totalVote) {
        String msg = "onHighestPriorityServiceChanged: "
                + "serviceName: " + mServiceName
                + ", transformServiceName: " + mTransformServiceName
                + ", ip: " + host + ", port: " + port + ", priority: " + totalVote;
        LogConstants.debug(TAG, "msg: " + msg + ", thread id: " + Thread.currentThread().getId());
        if (mServiceConn == null) {
            LogConstants.error(TAG, "IProxyService == null, serviceName = " + mServiceName);
            return;
        }
        Class<? extends IRemoteProxy> className = mServiceConn.getProxyClass();
        final String proxyClassName = className.getName();
        // A cache hit skips createProxy, so the connection sees the same proxy object across
        // endpoint switches.
        if (mProxyCache.containsKey(proxyClassName)) {
            mProxy = mProxyCache.get(proxyClassName);
            LogConstants.debug(TAG, "containsKey mProxy: " + mProxy);
        } else {
            mProxy = mServiceConn.createProxy();
            mProxyCache.putIfAbsent(proxyClassName, mProxy);
            LogConstants.debug(TAG, "putIfAbsent mProxy: " + mProxy);
        }

        // If no proxy exists, discovery for the service class is requested again instead of
        // reporting a connection.
        if (mProxy != null) {
            LogConstants.debug(TAG, "onServiceConnected, mProxy != null");
            // The proxy is bound to the new endpoint before onServiceConnected, so the callback
            // receives a proxy that already targets the chosen host and port.
            mProxy.createService(host, port, totalVote);
            mServiceConn.onServiceConnected(mTransformServiceName, mProxy);
        } else {
            LogConstants.debug(TAG, "reBrowse, mProxy == null");
            ReBrowseManager.reBrowse(mServiceConn.getServiceClass(), "onHighestPriorityServiceChanged, mProxy == null.");
        }
    }

    @Override
    public void onAllServiceLost() {
        String msg = "onAllServiceLost serviceName: " + mServiceName
                + ", transformServiceName: " + mTransformServiceName;
        LogConstants.debug(TAG, "msg: " + msg + ", thread id: " + Thread.currentThread().getId());
        // The proxy stays in the cache after release; the next priority change takes it from the
        // cache and calls createService on it again.
        if (mProxy != null) {
            mProxy.release();
        }

        if (mServiceConn != null) {
            mServiceConn.onServiceDisconnected(mTransformServiceName);
        }
    }
}
