/*
 * Reads the RPC annotations on a class and its superclasses to produce service names, priorities,
 * stub method names and notify names. Each lookup walks up the chain and stops at the nearest
 * class that gives an answer, so a subclass hides its ancestors' values and never merges with
 * them.
 */
package com.evrebex.synevel.libwsrpc.utils;

import android.text.TextUtils;

import com.evrebex.synevel.libwsrpc.core.annotaions.RPCEnableCallback;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCNotify;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCServicePriority;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCStubMethod;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AnnotationUtils {
    public static String getRpcServiceName(Class<?> service) {
        if (service == null)
            return null;

        final RPCService annotation = service.getAnnotation(RPCService.class);
        // RPCService is not inherited, so getAnnotation sees only this class; the name comes from
        // the nearest annotated class, not from the class passed in.
        if (annotation == null)
            return getRpcServiceName(service.getSuperclass());

        String serviceName = annotation.value();
        // Because Proxy$ is stripped before Base$, com.evrebex.x.FooProxyBase ends as
        // ::x::FooProxy, and org.x.Foo keeps its prefix as org::x::Foo.
        if (!TextUtils.isEmpty(serviceName))
            return serviceName;

        // Order matters. For example, com.evrebex.x.FooBaseProxy gives ::x::Foo, and the leading ::
        // comes from the dot after cvte.
        return service.getName()
                .replaceFirst("^com.evrebex", "")
                .replaceAll("Proxy$", "")
                .replaceAll("Base$", "")
                .replaceAll("\\.", "::");
    }

    public static int getRpcServicePriority(Class<?> service) {
        // RPCServicePriority is inherited, so this also finds it on a superclass; a null class is
        // not accepted here.
        final RPCServicePriority annotation = service.getAnnotation(RPCServicePriority.class);
        if (annotation == null) {
            return 0;
        }

        return annotation.value();
    }

    public static List<String> getRpcServiceMethods(Class<?> service) {
        if (service == null)
            return null;

        List<String> ret = new ArrayList<>();
        // getDeclaredMethods returns only this class's own methods, of any access, in no fixed
        // order; overloads add the same name twice.
        final List<Method> allMethods = new ArrayList<Method>(Arrays.asList(service.getDeclaredMethods()));
        for (Method m : allMethods) {
            if (!m.isAnnotationPresent(RPCStubMethod.class))
                continue;
            ret.add(m.getName());
        }
        // With no marked method here, the superclass's list is used; past Object the result is
        // null, not empty.
        if (ret.isEmpty()) {
            return getRpcServiceMethods(service.getSuperclass());
        }
        return ret;
    }

    public static List<String> getRpcServiceNotifies(Class<?> service) {
        if (service == null)
            return null;

        List<String> ret = new ArrayList<>();
        final List<Field> allMethods = new ArrayList<Field>(Arrays.asList(service.getDeclaredFields()));
        for (Field m : allMethods) {
            if (!m.isAnnotationPresent(RPCNotify.class))
                continue;
            ret.add(m.getName());
        }
        if (!ret.isEmpty()) {
            return ret;
        }
        return getRpcServiceNotifies(service.getSuperclass());
    }

    public static Class<?> getServiceProxyBase(Class<?> service) {
        if (service == null) {
            return null;
        }
        // The class returned is the same one whose name getRpcServiceName uses.
        if (service.isAnnotationPresent(RPCService.class)) {
            return service;
        }
        return getServiceProxyBase(service.getSuperclass());
    }

    public static boolean isRpcCallbackEnabled(Class<?> service) {
        // A null class ends the walk with false.
        return service != null && (service.isAnnotationPresent(RPCEnableCallback.class) || isRpcCallbackEnabled(service.getSuperclass()));
    }
}
