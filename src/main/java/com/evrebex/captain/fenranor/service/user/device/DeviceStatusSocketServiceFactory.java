/*
 * Creates DeviceStatusSocketService objects for Dagger from eight Providers: two executors,
 * UserInfo, TempPersistent, an IContactsService, DeviceInfo, PairInfo and ServerInfo. get() pulls
 * one value from each provider in constructor order and hands them to newInstance, which calls the
 * service constructor. The create method wraps the constructor, and the factory keeps no built
 * instance between calls.
 */
package com.evrebex.captain.fenranor.service.user.device;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.pair.PairInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;
import com.evrebex.captain.fenranor.service.user.contacts.IContactsService;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class DeviceStatusSocketServiceFactory implements Factory<DeviceStatusSocketService> {
  /**
   * These two executor providers have the same type, so swapping their positions in the
   * constructor, get() or newInstance would compile silently. Service thread comes first
   * everywhere.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  /**
   * The contacts service dependency is resolved on every get() call, before the socket service
   * exists.
   */
  private final Provider<IContactsService> contactServiceProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<PairInfo> pairInfoProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  public DeviceStatusSocketServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<TempPersistent> tempPersistentProvider,
      Provider<IContactsService> contactServiceProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<PairInfo> pairInfoProvider,
      Provider<ServerInfo> serverInfoProvider) {
    // Providers are stored but not called, so building this factory needs none of its dependencies
    // to be ready yet.
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.userInfoProvider = userInfoProvider;
    this.tempPersistentProvider = tempPersistentProvider;
    this.contactServiceProvider = contactServiceProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.pairInfoProvider = pairInfoProvider;
    this.serverInfoProvider = serverInfoProvider;
  }

  @Override
  public DeviceStatusSocketService get() {
    // Providers are queried left to right. An exception from one stops the rest and no service is
    // returned, and every successful call produces a new DeviceStatusSocketService.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), userInfoProvider.get(), tempPersistentProvider.get(), contactServiceProvider.get(), deviceInfoProvider.get(), pairInfoProvider.get(), serverInfoProvider.get());
  }

  public static DeviceStatusSocketServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<TempPersistent> tempPersistentProvider,
      Provider<IContactsService> contactServiceProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<PairInfo> pairInfoProvider,
      Provider<ServerInfo> serverInfoProvider) {
    return new DeviceStatusSocketServiceFactory(serviceThreadProvider, workerThreadProvider, userInfoProvider, tempPersistentProvider, contactServiceProvider, deviceInfoProvider, pairInfoProvider, serverInfoProvider);
  }

  public static DeviceStatusSocketService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, UserInfo mUserInfo, TempPersistent mTempPersistent, IContactsService mContactService, DeviceInfo mDeviceInfo, PairInfo mPairInfo, ServerInfo mServerInfo) {
    // Passes the arguments through positionally, including null values, so the parameter order
    // here must match the service constructor.
    return new DeviceStatusSocketService(serviceThread, workerThread, mUserInfo, mTempPersistent, mContactService, mDeviceInfo, mPairInfo, mServerInfo);
  }
}
