/*
 * Builds NetRouteDetectServiceImp objects through Dagger's Factory interface from nine providers:
 * two executors, temporary persistence, a backdoor flag, configuration, alert, network and device
 * models, and an Android Context. get resolves every provider when called and hands the values to
 * newInstance, which invokes the constructor in the same order. create is a static wrapper around
 * this factory's constructor. No state is kept besides the final provider fields.
 */
package com.evrebex.captain.fenranor.service.app.network;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.config.ConfigModel;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class NetRouteDetectServiceFactory implements Factory<NetRouteDetectServiceImp> {
  /**
   * The service and worker executors have the same type, so their order in the constructor, create
   * and newInstance is what distinguishes them.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  /**
   * Yields a boxed Boolean that newInstance takes as a primitive boolean; a null value throws
   * NullPointerException during unboxing in get, before the service is built.
   */
  private final Provider<Boolean> backdoorEnableProvider;

  private final Provider<ConfigModel> configProvider;

  private final Provider<AlertInfo> alertInfoProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<Context> contextProvider;

  public NetRouteDetectServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<Boolean> mBackdoorEnableProvider,
      Provider<ConfigModel> mConfigProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<Context> mContextProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.tempPersistentProvider = mTempPersistentProvider;
    this.backdoorEnableProvider = mBackdoorEnableProvider;
    this.configProvider = mConfigProvider;
    this.alertInfoProvider = mAlertInfoProvider;
    this.netInfoProvider = mNetInfoProvider;
    this.deviceInfoProvider = mDeviceInfoProvider;
    this.contextProvider = mContextProvider;
  }

  @Override
  public NetRouteDetectServiceImp get() {
    // Java evaluates these arguments left to right, so the providers are asked in declared order
    // and one that throws stops the later ones from being asked; a new NetRouteDetectServiceImp is
    // constructed on every call.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), tempPersistentProvider.get(), backdoorEnableProvider.get(), configProvider.get(), alertInfoProvider.get(), netInfoProvider.get(), deviceInfoProvider.get(), contextProvider.get());
  }

  public static NetRouteDetectServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<Boolean> mBackdoorEnableProvider,
      Provider<ConfigModel> mConfigProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<Context> mContextProvider) {
    return new NetRouteDetectServiceFactory(serviceThreadProvider, workerThreadProvider, mTempPersistentProvider, mBackdoorEnableProvider, mConfigProvider, mAlertInfoProvider, mNetInfoProvider, mDeviceInfoProvider, mContextProvider);
  }

  /**
   * Lets a caller build the service from plain values without providers; the parameter order,
   * including the boolean in fourth position, must match the NetRouteDetectServiceImp constructor.
   */
  public static NetRouteDetectServiceImp newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, TempPersistent mTempPersistent,
      boolean mBackdoorEnable, ConfigModel mConfig, AlertInfo mAlertInfo, NetInfo mNetInfo,
      DeviceInfo mDeviceInfo, Context mContext) {
    return new NetRouteDetectServiceImp(serviceThread, workerThread, mTempPersistent, mBackdoorEnable, mConfig, mAlertInfo, mNetInfo, mDeviceInfo, mContext);
  }
}
