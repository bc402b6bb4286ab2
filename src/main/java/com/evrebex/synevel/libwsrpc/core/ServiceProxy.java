/*
 * Server-side registration object for one service class. At construction it reads the class's
 * annotations for the service name, priority, callback flag, method list and notify list, and
 * hands them, with the class, to native code. Subclasses create a ServiceImplBase per id in
 * createNewService and push notifications to clients with sendNotify. They may override active and
 * deActive, which here only log.
 */
package com.evrebex.synevel.libwsrpc.core;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrebex.synevel.libwsrpc.core.annotaions.RPCServicePriority;
import com.evrebex.synevel.libwsrpc.utils.AnnotationUtils;
import com.evrebex.synevel.libwsrpc.utils.NonThrowNativeObject;

import java.util.List;

@RPCServicePriority
public abstract class ServiceProxy extends NonThrowNativeObject {
    private static final String TAG = "ServiceProxy";

    protected ServiceProxy(Class<?> service) {
        super(service);
    }

    protected abstract ServiceImplBase createNewService(String id);

    @Override
    protected long createNativeInstance(Object... params) {
        Class<?> service;
        boolean enableCallback;
        String serviceName;
        int servicePriority;
        List<String> methods;
        List<String> notifies;

        // params[0] is the Class passed to the protected constructor. Every descriptor sent to
        // native code comes from its annotations, so editing those annotations changes what is
        // registered.
        service = (Class<?>) params[0];
        enableCallback = AnnotationUtils.isRpcCallbackEnabled(service);
        serviceName = AnnotationUtils.getRpcServiceName(service);
        servicePriority = AnnotationUtils.getRpcServicePriority(service);
        methods = AnnotationUtils.getRpcServiceMethods(service);
        notifies = AnnotationUtils.getRpcServiceNotifies(service);

        return createNativeInstance(service, serviceName, enableCallback, servicePriority, methods, notifies);
    }

    private native long createNativeInstance(Class<?> service, @NonNull String serviceName, boolean enableCallback,
                                             int servicePriority, List<String> methods, List<String> notifies);

    protected final void sendNotify(@NonNull String type) {
        // Sends a notification with no content.
        sendNotify(type, null);
    }

    protected final native void sendNotify(@NonNull String type, @Nullable String content);

    @Override
    protected native void releaseNativeInstance();

    protected void active() {
        Log.d(TAG, "active: ");
    }

    protected void deActive() {
        Log.d(TAG, "deActive: ");
    }
}
