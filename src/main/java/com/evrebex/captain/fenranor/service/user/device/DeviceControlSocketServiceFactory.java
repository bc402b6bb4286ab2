/*
 * Creates DeviceControlSocketService objects for Dagger from eight Providers: two executors, the
 * user, log-upload, device and server info objects, and the IPairConnectService and
 * IMcReceiveMessageService interfaces. The constructor and create only record the providers. Each
 * get() calls every provider once, in constructor order, and passes the values to newInstance, the
 * only caller of the service constructor. No service is cached, so each request builds a new one.
 */
package com.evrebex.captain.fenranor.service.user.device;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.logupload.LogUploadInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.user.pair.IMcReceiveMessageService;
import com.evrebex.captain.fenranor.service.user.pair.IPairConnectService;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class DeviceControlSocketServiceFactory implements Factory<DeviceControlSocketService> {
  /**
   * The two executor providers share a type, so the service-thread provider must stay first and
   * the worker-thread provider second. The compiler would not flag a swap.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<LogUploadInfo> logUploadInfoProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  /**
   * Both pairing-related interfaces are looked up through their providers on each get(). If either
   * provider throws, the socket service is not created.
   */
  private final Provider<IPairConnectService> pairConnectServiceProvider;

  private final Provider<IMcReceiveMessageService> mcReceiveMessageServiceProvider;

  public DeviceControlSocketServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<LogUploadInfo> logUploadInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<ServerInfo> serverInfoProvider,
      Provider<IPairConnectService> pairConnectServiceProvider,
      Provider<IMcReceiveMessageService> mcReceiveMessageServiceProvider) {
    // No provider is invoked while the factory is being built; dependency resolution is deferred
    // entirely to get().
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.userInfoProvider = userInfoProvider;
    this.logUploadInfoProvider = logUploadInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.serverInfoProvider = serverInfoProvider;
    this.pairConnectServiceProvider = pairConnectServiceProvider;
    this.mcReceiveMessageServiceProvider = mcReceiveMessageServiceProvider;
  }

  @Override
  public DeviceControlSocketService get() {
    // Argument evaluation is left to right, so the executors are fetched first and the two service
    // interfaces last. A failure partway leaves the earlier values fetched but unused.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), userInfoProvider.get(), logUploadInfoProvider.get(), deviceInfoProvider.get(), serverInfoProvider.get(), pairConnectServiceProvider.get(), mcReceiveMessageServiceProvider.get());
  }

  public static DeviceControlSocketServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<LogUploadInfo> logUploadInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<ServerInfo> serverInfoProvider,
      Provider<IPairConnectService> pairConnectServiceProvider,
      Provider<IMcReceiveMessageService> mcReceiveMessageServiceProvider) {
    // Equivalent to the constructor; the same provider references end up in the new factory.
    return new DeviceControlSocketServiceFactory(serviceThreadProvider, workerThreadProvider, userInfoProvider, logUploadInfoProvider, deviceInfoProvider, serverInfoProvider, pairConnectServiceProvider, mcReceiveMessageServiceProvider);
  }

  public static DeviceControlSocketService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, UserInfo mUserInfo, LogUploadInfo mLogUploadInfo, DeviceInfo mDeviceInfo, ServerInfo mServerInfo, IPairConnectService mPairConnectService, IMcReceiveMessageService mMcReceiveMessageService) {
    // All eight values reach the DeviceControlSocketService constructor in this positional order,
    // unchanged and unchecked for null.
    return new DeviceControlSocketService(serviceThread, workerThread, mUserInfo, mLogUploadInfo, mDeviceInfo, mServerInfo, mPairConnectService, mMcReceiveMessageService);
  }
}
