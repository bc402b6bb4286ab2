package com.evrebex.captain.fenranor.service.thirdpart.screensharesdk;

import android.content.Context;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.model.screencastsdk.ScreenCastSDKInfo;

import d.a.a_2;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Creating the factory only stores the four providers. They are queried on each get(), and each
 * call constructs a new ScreenCastSdkService.
 */
public final class ScreenCastSdkServiceFactory implements c_2<ScreenCastSdkService> {
  private final a_2<Context> appContextProvider;

  private final a_2<ScheduledExecutorService> serviceThreadProvider;

  private final a_2<ScheduledExecutorService> workerThreadProvider;

  private final a_2<ScreenCastSDKInfo> screenCastSDKInfoProvider;

  public ScreenCastSdkServiceFactory(a_2<Context> appContextProvider,
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<ScreenCastSDKInfo> screenCastSDKInfoProvider) {
    this.appContextProvider = appContextProvider;
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.screenCastSDKInfoProvider = screenCastSDKInfoProvider;
  }

  @Override
  public ScreenCastSdkService get() {
    // Java evaluates these arguments left to right, so the providers are asked in this order.
    // serviceThread and workerThread share a type, so swapping them would still compile; keep this
    // order matching newInstance and the constructor.
    return newInstance(appContextProvider.get(), serviceThreadProvider.get(), workerThreadProvider.get(), screenCastSDKInfoProvider.get());
  }

  public static ScreenCastSdkServiceFactory create(a_2<Context> appContextProvider,
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<ScreenCastSDKInfo> screenCastSDKInfoProvider) {
    return new ScreenCastSdkServiceFactory(appContextProvider, serviceThreadProvider, workerThreadProvider, screenCastSDKInfoProvider);
  }

  public static ScreenCastSdkService newInstance(Context mAppContext,
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread,
      ScreenCastSDKInfo mScreenCastSDKInfo) {
    return new ScreenCastSdkService(mAppContext, serviceThread, workerThread, mScreenCastSDKInfo);
  }
}
