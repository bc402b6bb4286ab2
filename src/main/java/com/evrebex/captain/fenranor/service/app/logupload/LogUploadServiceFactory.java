/*
 * Builds LogUploadService objects through Dagger's Factory interface, holding one Provider for
 * each of the six constructor arguments. create wraps the constructor, get draws a value from
 * every provider and passes them to newInstance, and newInstance calls the LogUploadService
 * constructor directly, so callers without providers can build the service the same way.
 */
package com.evrebex.captain.fenranor.service.app.logupload;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.logupload.LogUploadInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class LogUploadServiceFactory implements Factory<LogUploadService> {
  /**
   * Both executor providers have the type ScheduledExecutorService, so only argument position
   * tells the service thread from the worker thread; exchanging them in any call still compiles
   * but gives each role the other executor.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<LogUploadInfo> logUploadInfoProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  public LogUploadServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<LogUploadInfo> mLogUploadInfoProvider,
      Provider<Context> mAppContextProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<ServerInfo> serverInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.logUploadInfoProvider = mLogUploadInfoProvider;
    this.appContextProvider = mAppContextProvider;
    this.deviceInfoProvider = mDeviceInfoProvider;
    this.serverInfoProvider = serverInfoProvider;
  }

  @Override
  public LogUploadService get() {
    // Java evaluates arguments left to right, so the providers are asked in constructor order and
    // one that throws stops the later ones from being asked; each call constructs a new
    // LogUploadService.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), logUploadInfoProvider.get(), appContextProvider.get(), deviceInfoProvider.get(), serverInfoProvider.get());
  }

  public static LogUploadServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<LogUploadInfo> mLogUploadInfoProvider,
      Provider<Context> mAppContextProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<ServerInfo> serverInfoProvider) {
    return new LogUploadServiceFactory(serviceThreadProvider, workerThreadProvider, mLogUploadInfoProvider, mAppContextProvider, mDeviceInfoProvider, serverInfoProvider);
  }

  public static LogUploadService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, LogUploadInfo mLogUploadInfo, Context mAppContext, DeviceInfo mDeviceInfo, ServerInfo serverInfo) {
    return new LogUploadService(serviceThread, workerThread, mLogUploadInfo, mAppContext, mDeviceInfo, serverInfo);
  }
}
