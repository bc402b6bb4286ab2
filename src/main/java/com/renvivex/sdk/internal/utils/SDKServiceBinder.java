package com.renvivex.sdk.internal.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.IBinder;

import com.renvivex.sdk.util.LogUtil;

import java.lang.reflect.Method;

/**
 * Looks up the binders that the SDK service publishes in the system's service manager.
 */
public class SDKServiceBinder {
    private static final SDKServiceBinder INSTANCE = new SDKServiceBinder();
    private Context context;

    private SDKServiceBinder() {
    }

    public static SDKServiceBinder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only a system app may start the SDK service.
     */
    public boolean isSystemAllowed() {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Null when no service of that name is published.
     */
    public IBinder getService(String name) {
        try {
            Method getService = Class.forName("android.os.ServiceManager").getMethod("getService", String.class);
            return (IBinder) getService.invoke(null, name);
        } catch (Exception e) {
            LogUtil.logThrowable("SDKServiceBinder", e);
            return null;
        }
    }
}
