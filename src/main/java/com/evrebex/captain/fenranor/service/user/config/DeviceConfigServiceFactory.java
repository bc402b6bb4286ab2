/*
 * Supplies DeviceConfigService objects to Dagger by holding one Provider for each of the five
 * constructor dependencies and resolving them only when a service is requested. Calling get()
 * pulls one value from every provider and hands them to newInstance, the single place the service
 * constructor is called. The static create method builds the factory exactly as the constructor
 * does.
 */
package com.evrebex.captain.fenranor.service.user.config;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.server.IServerEngine;
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class DeviceConfigServiceFactory implements Factory<DeviceConfigService> {
  /**
   * Both executor providers have the same type, so the compiler would accept them swapped. The
   * service-thread provider must stay ahead of the worker-thread provider in every argument list
   * in this class.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<IServerEngine> serverEngineProvider;

  private final Provider<DeviceConfigInfo> deviceConfigInfoProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  public DeviceConfigServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<IServerEngine> serverEngineProvider,
      Provider<DeviceConfigInfo> deviceConfigInfoProvider,
      Provider<TempPersistent> tempPersistentProvider) {
    // Only the providers are stored here, and none is called yet, so building the factory does no
    // dependency work.
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.serverEngineProvider = serverEngineProvider;
    this.deviceConfigInfoProvider = deviceConfigInfoProvider;
    this.tempPersistentProvider = tempPersistentProvider;
  }

  @Override
  public DeviceConfigService get() {
    // Java evaluates arguments left to right, so the providers are queried in the order written.
    // If one throws, the later ones are skipped and no service is built. Nothing is cached here,
    // so every call constructs a new DeviceConfigService.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), serverEngineProvider.get(), deviceConfigInfoProvider.get(), tempPersistentProvider.get());
  }

  public static DeviceConfigServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<IServerEngine> serverEngineProvider,
      Provider<DeviceConfigInfo> deviceConfigInfoProvider,
      Provider<TempPersistent> tempPersistentProvider) {
    return new DeviceConfigServiceFactory(serviceThreadProvider, workerThreadProvider, serverEngineProvider, deviceConfigInfoProvider, tempPersistentProvider);
  }

  public static DeviceConfigService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, IServerEngine mServerEngine, DeviceConfigInfo mDeviceConfigInfo, TempPersistent mTempPersistent) {
    // The values are passed on unchecked, null included, so callers that already hold the
    // dependencies can build the service without providers.
    return new DeviceConfigService(serviceThread, workerThread, mServerEngine, mDeviceConfigInfo, mTempPersistent);
  }
}
