/*
 * Builds EagleSocketService objects for Dagger by holding six providers and resolving them on each
 * get() call, then handing the values to the EagleSocketService constructor through newInstance.
 * The socket service takes its eagle dependency as the IEagleService interface, so it receives
 * whatever the graph binds to that interface. create() just wraps the constructor.
 */
package com.evrebex.captain.fenranor.service.user.eagle;

import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import dagger.internal.Factory;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class EagleSocketServiceFactory implements Factory<EagleSocketService> {
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  private final Provider<IEagleService> eagleServiceProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  /**
   * Keeps the providers unresolved, so building the factory creates no dependencies. Nothing is
   * fetched until get() runs.
   */
  public EagleSocketServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<UserInfo> mUserInfoProvider, Provider<TempPersistent> mTempPersistentProvider,
      Provider<IEagleService> mEagleServiceProvider,
      Provider<ServerInfo> mServerInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.userInfoProvider = mUserInfoProvider;
    this.tempPersistentProvider = mTempPersistentProvider;
    this.eagleServiceProvider = mEagleServiceProvider;
    this.serverInfoProvider = mServerInfoProvider;
  }

  @Override
  public EagleSocketService get() {
    // Resolves the six providers left to right and returns a new EagleSocketService on every call.
    // The two executors go first, service thread then worker thread, matching the constructor's
    // order.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), userInfoProvider.get(), tempPersistentProvider.get(), eagleServiceProvider.get(), serverInfoProvider.get());
  }

  public static EagleSocketServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<UserInfo> mUserInfoProvider, Provider<TempPersistent> mTempPersistentProvider,
      Provider<IEagleService> mEagleServiceProvider,
      Provider<ServerInfo> mServerInfoProvider) {
    return new EagleSocketServiceFactory(serviceThreadProvider, workerThreadProvider, mUserInfoProvider, mTempPersistentProvider, mEagleServiceProvider, mServerInfoProvider);
  }

  public static EagleSocketService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, UserInfo mUserInfo, TempPersistent mTempPersistent,
      IEagleService mEagleService, ServerInfo mServerInfo) {
    // Passes the values through unchanged; a null argument is not caught here.
    return new EagleSocketService(serviceThread, workerThread, mUserInfo, mTempPersistent, mEagleService, mServerInfo);
  }
}
