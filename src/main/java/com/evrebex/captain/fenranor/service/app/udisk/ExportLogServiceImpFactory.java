/*
 * Builds ExportLogServiceImp objects through Dagger's Factory interface. The constructor or create
 * stores five providers. Each get() call asks every provider for a value, in field order, and
 * passes the values to newInstance, which runs the ExportLogServiceImp constructor. The result is
 * a new service on each call, while any sharing of TempPersistent or DeviceInfo between services
 * depends on how those providers are bound.
 */
package com.evrebex.captain.fenranor.service.app.udisk;

import android.content.Context;

import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class ExportLogServiceImpFactory implements Factory<ExportLogServiceImp> {
  /**
   * Two providers of ScheduledExecutorService sit side by side, so position alone separates the
   * service thread from the worker thread. Keep the same order in the constructor, create, get and
   * newInstance.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<Context> contextProvider;

  public ExportLogServiceImpFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<Context> mContextProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.tempPersistentProvider = mTempPersistentProvider;
    this.deviceInfoProvider = mDeviceInfoProvider;
    this.contextProvider = mContextProvider;
  }

  @Override
  public ExportLogServiceImp get() {
    // Resolves all five providers on every call. None of them is cached in this factory.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), tempPersistentProvider.get(), deviceInfoProvider.get(), contextProvider.get());
  }

  public static ExportLogServiceImpFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<Context> mContextProvider) {
    return new ExportLogServiceImpFactory(serviceThreadProvider, workerThreadProvider, mTempPersistentProvider, mDeviceInfoProvider, mContextProvider);
  }

  /**
   * Passes already-resolved values straight through to the ExportLogServiceImp constructor,
   * keeping the same parameter order.
   */
  public static ExportLogServiceImp newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, TempPersistent mTempPersistent,
      DeviceInfo mDeviceInfo, Context mContext) {
    return new ExportLogServiceImp(serviceThread, workerThread, mTempPersistent, mDeviceInfo, mContext);
  }
}
