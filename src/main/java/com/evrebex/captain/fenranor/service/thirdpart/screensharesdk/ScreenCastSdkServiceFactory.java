/*
 * Supplies ScreenCastSdkService objects through Dagger's Factory interface. Four providers are
 * stored at construction. Each get() call asks every provider for a value once, in parameter
 * order, and passes the results to newInstance, which constructs a new service. create and the
 * constructor are equivalent ways to build the factory, and newInstance lets a caller construct
 * the service from values it already holds.
 */
package com.evrebex.captain.fenranor.service.thirdpart.screensharesdk;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.screencastsdk.ScreenCastSDKInfo;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class ScreenCastSdkServiceFactory implements Factory<ScreenCastSdkService> {
  private final Provider<Context> appContextProvider;

  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<ScreenCastSDKInfo> screenCastSDKInfoProvider;

  public ScreenCastSdkServiceFactory(Provider<Context> appContextProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<ScreenCastSDKInfo> screenCastSDKInfoProvider) {
    this.appContextProvider = appContextProvider;
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.screenCastSDKInfoProvider = screenCastSDKInfoProvider;
  }

  @Override
  public ScreenCastSdkService get() {
    // Both thread providers share the type ScheduledExecutorService, so only argument position
    // tells the service thread from the worker thread. Swapping them here or in newInstance still
    // compiles but hands the service the wrong executor.
    return newInstance(appContextProvider.get(), serviceThreadProvider.get(), workerThreadProvider.get(), screenCastSDKInfoProvider.get());
  }

  public static ScreenCastSdkServiceFactory create(Provider<Context> appContextProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<ScreenCastSDKInfo> screenCastSDKInfoProvider) {
    return new ScreenCastSdkServiceFactory(appContextProvider, serviceThreadProvider, workerThreadProvider, screenCastSDKInfoProvider);
  }

  public static ScreenCastSdkService newInstance(Context mAppContext,
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread,
      ScreenCastSDKInfo mScreenCastSDKInfo) {
    return new ScreenCastSdkService(mAppContext, serviceThread, workerThread, mScreenCastSDKInfo);
  }
}
