/*
 * Watches for named services through a native observer, whose handle is created when the base
 * constructor calls createNativeInstance with the local address. AnnotationUtils.getRpcServiceName
 * turns a service class into a name before it reaches the native observe or reObserve. Listener
 * declares found, lost, highest-priority-changed and all-lost callbacks.
 */
package com.evrebex.synevel.libwsrpc.discovery;

import androidx.annotation.NonNull;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.libwsrpc.utils.AnnotationUtils;
import com.evrebex.synevel.libwsrpc.utils.ThrowableNativeObject;

public class ServiceObserver extends ThrowableNativeObject {

    public ServiceObserver(@NonNull String localAddress) throws WebsocketRpcException {
        super(localAddress);
    }

    public void observe(Class<? extends Service> service, Listener listener) throws WebsocketRpcException {
        // A class with no RPCService anywhere in its superclass chain yields null, which is passed
        // on unchanged.
        final String serviceName = AnnotationUtils.getRpcServiceName(service);
        observe(serviceName, listener);
    }
    private native void observe(String serviceName, Listener listener);
    public void reObserve(Class<? extends Service> service) {
        final String serviceName = AnnotationUtils.getRpcServiceName(service);
        reObserve(serviceName);
    }

    private native void reObserve(String serviceName);
    public native void unObserve(Listener listener);

    @Override
    protected native void releaseNativeInstance();

    @Override
    protected long createNativeInstance(Object... params) {
        // The base constructor calls this before this class's constructor body runs, so it may
        // rely only on params.
        return createNativeInstance((String) params[0]);
    }

    private native long createNativeInstance(String localAddress);

    public interface Listener {
        void onServiceFound(String serviceName, int servicePriority, int clientPriority);
        void onServiceLost(int status);
        void onHighestPriorityServiceChanged(String serviceName, int servicePriority, int clientPriority);
        void onAllServiceLost();
    }
}
