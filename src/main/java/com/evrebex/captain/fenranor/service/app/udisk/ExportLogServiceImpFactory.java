package com.evrebex.captain.fenranor.service.app.udisk;

import android.content.Context;

import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import dagger.internal.c_2;

import d.a.a_2;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Each get() produces a new ExportLogServiceImp from five suppliers, each read once per call.
 */
public final class ExportLogServiceImpFactory implements c_2<ExportLogServiceImp> {
  /**
   * Two suppliers share the ScheduledExecutorService type. The constructor, create, get and
   * newInstance must all keep service before worker, or the threads are silently swapped.
   */
  private final a_2<ScheduledExecutorService> serviceThreadProvider;

  private final a_2<ScheduledExecutorService> workerThreadProvider;

  private final a_2<TempPersistent> tempPersistentProvider;

  private final a_2<DeviceInfo> deviceInfoProvider;

  private final a_2<Context> contextProvider;

  public ExportLogServiceImpFactory(
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<TempPersistent> mTempPersistentProvider,
      a_2<DeviceInfo> mDeviceInfoProvider,
      a_2<Context> mContextProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.tempPersistentProvider = mTempPersistentProvider;
    this.deviceInfoProvider = mDeviceInfoProvider;
    this.contextProvider = mContextProvider;
  }

  @Override
  public ExportLogServiceImp get() {
    // TempPersistent, DeviceInfo and Context are resolved here. The service receives the values
    // themselves, not their suppliers.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), tempPersistentProvider.get(), deviceInfoProvider.get(), contextProvider.get());
  }

  public static ExportLogServiceImpFactory create(
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<TempPersistent> mTempPersistentProvider,
      a_2<DeviceInfo> mDeviceInfoProvider,
      a_2<Context> mContextProvider) {
    return new ExportLogServiceImpFactory(serviceThreadProvider, workerThreadProvider, mTempPersistentProvider, mDeviceInfoProvider, mContextProvider);
  }

  /**
   * Lets callers build the service from ready values without going through the suppliers.
   */
  public static ExportLogServiceImp newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, TempPersistent mTempPersistent,
      DeviceInfo mDeviceInfo, Context mContext) {
    return new ExportLogServiceImp(serviceThread, workerThread, mTempPersistent, mDeviceInfo, mContext);
  }
}
