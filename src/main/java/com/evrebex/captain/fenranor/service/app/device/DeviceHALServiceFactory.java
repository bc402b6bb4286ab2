/*
 * Supplies DeviceHALServiceImpl, the concrete class, by keeping providers for two executors, an
 * application context and device info, and resolving them only inside get(). create() is a static
 * equivalent of the constructor, and newInstance() is the one place where DeviceHALServiceImpl is
 * constructed.
 */
package com.evrebex.captain.fenranor.service.app.device;

import android.content.Context;

import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class DeviceHALServiceFactory implements Factory<DeviceHALServiceImpl> {
  /**
   * This has the same type as workerThreadProvider, and only argument position distinguishes the
   * two, so the compiler cannot catch a reordering.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public DeviceHALServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mAppContextProvider,
      Provider<DeviceInfo> mDeviceInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.appContextProvider = mAppContextProvider;
    this.deviceInfoProvider = mDeviceInfoProvider;
  }

  @Override
  public DeviceHALServiceImpl get() {
    // Builds a new DeviceHALServiceImpl on each call, asking every provider for a value in the
    // order the constructor expects.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), appContextProvider.get(), deviceInfoProvider.get());
  }

  public static DeviceHALServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mAppContextProvider,
      Provider<DeviceInfo> mDeviceInfoProvider) {
    return new DeviceHALServiceFactory(serviceThreadProvider, workerThreadProvider, mAppContextProvider, mDeviceInfoProvider);
  }

  public static DeviceHALServiceImpl newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Context mAppContext, DeviceInfo mDeviceInfo) {
    return new DeviceHALServiceImpl(serviceThread, workerThread, mAppContext, mDeviceInfo);
  }
}
