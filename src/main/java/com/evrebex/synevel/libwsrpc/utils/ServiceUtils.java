/*
 * Joins a service name and a short name with "::", upper-casing the first letter of action names
 * under Locale.US.
 */
package com.evrebex.synevel.libwsrpc.utils;

import java.util.Locale;

public final class ServiceUtils {
    /**
     * for {@link com.evrebex.synevel.libwsrpc.core.Service}
     */
    public static String actionNameOf(String serviceName, String shortActionName) {
        // ("::x::Foo", "play") gives "::x::Foo::Play"; an empty short name makes substring throw.
        return serviceName + "::" + shortActionName.substring(0, 1).toUpperCase(Locale.US) + shortActionName.substring(1);
    }
    /**
     * for {@link com.evrebex.synevel.libwsrpc.core.Service}
     */
    public static String notifyNameOf(String serviceName, String shortNotifyName) {
        return serviceName + "::" + shortNotifyName;
    }
}
