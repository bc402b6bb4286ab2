/*
 * Builds UdiSDKService instances for Dagger. get() resolves the service and worker executors, the
 * IUdiSDKEngine, the UdiSDKInfo and an Android Context from their providers, and passes them in
 * that order to newInstance, which calls the constructor. create() only wraps the constructor.
 */
package com.evrebex.captain.fenranor.service.user.udi;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.udisdk.IUdiSDKEngine;
import com.evrebex.captain.fenranor.model.udisdk.UdiSDKInfo;

import java.util.concurrent.ScheduledExecutorService;

public final class UdiSDKServiceFactory implements Factory<UdiSDKService> {
    /**
     * The two executor providers have the same type. Swapping them in any of the three parameter
     * lists still compiles but hands the service its executors the wrong way round.
     */
    private final Provider<ScheduledExecutorService> serviceThreadProvider;
    private final Provider<ScheduledExecutorService> workerThreadProvider;
    private final Provider<IUdiSDKEngine> udiSDKEngineProvider;
    private final Provider<UdiSDKInfo> udiSDKInfoProvider;
    private final Provider<Context> contextProvider;

    public UdiSDKServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<IUdiSDKEngine> mUdiSDKEngineProvider, Provider<UdiSDKInfo> mUdiSDKInfoProvider, Provider<Context> mContextProvider) {
        this.serviceThreadProvider = serviceThreadProvider;
        this.workerThreadProvider = workerThreadProvider;
        this.udiSDKEngineProvider = mUdiSDKEngineProvider;
        this.udiSDKInfoProvider = mUdiSDKInfoProvider;
        this.contextProvider = mContextProvider;
    }

    @Override
    public UdiSDKService get() {
        // No instance is kept here: each get() resolves all five providers again and constructs a
        // fresh UdiSDKService.
        return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), udiSDKEngineProvider.get(), udiSDKInfoProvider.get(), contextProvider.get());
    }

    public static UdiSDKServiceFactory create(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<IUdiSDKEngine> mUdiSDKEngineProvider, Provider<UdiSDKInfo> mUdiSDKInfoProvider, Provider<Context> mContextProvider) {
        return new UdiSDKServiceFactory(serviceThreadProvider, workerThreadProvider, mUdiSDKEngineProvider, mUdiSDKInfoProvider, mContextProvider);
    }

    /**
     * Lets a caller that already holds the five values build the service without going through any
     * provider.
     */
    public static UdiSDKService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, IUdiSDKEngine mUdiSDKEngine, UdiSDKInfo mUdiSDKInfo, Context mContext) {
        return new UdiSDKService(serviceThread, workerThread, mUdiSDKEngine, mUdiSDKInfo, mContext);
    }
}
