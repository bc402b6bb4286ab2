/*
 * Supplies LiveService instances. Four stored providers are resolved on each get() call and passed
 * in a fixed order to newInstance, which invokes the LiveService constructor.
 */
package com.evrebex.captain.fenranor.service.user.live;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.user.IUserEngine;
import com.evrebex.captain.fenranor.model.live.LiveInfo;

import java.util.concurrent.ScheduledExecutorService;

public final class LiveServiceFactory implements Factory<LiveService> {
  /**
   * This has the same type as workerThreadProvider. In every signature in this class the service
   * thread is the first executor and the worker thread the second, so keep that order when
   * editing.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<LiveInfo> liveInfoProvider;

  private final Provider<IUserEngine> userEngineProvider;

  public LiveServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<LiveInfo> mLiveInfoProvider,
      Provider<IUserEngine> mUserEngineProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.liveInfoProvider = mLiveInfoProvider;
    this.userEngineProvider = mUserEngineProvider;
  }

  @Override
  public LiveService get() {
    // Every call resolves all four providers again and constructs a new LiveService. Whether the
    // LiveInfo and IUserEngine behind them are shared depends on how those providers are scoped.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), liveInfoProvider.get(), userEngineProvider.get());
  }

  /**
   * Static equivalent of the constructor. It does no checks, so a null provider only fails with
   * NullPointerException once get() runs.
   */
  public static LiveServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<LiveInfo> mLiveInfoProvider,
      Provider<IUserEngine> mUserEngineProvider) {
    return new LiveServiceFactory(serviceThreadProvider, workerThreadProvider, mLiveInfoProvider, mUserEngineProvider);
  }

  public static LiveService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, LiveInfo mLiveInfo, IUserEngine mUserEngine) {
    // The parameter order must match the LiveService constructor, because both executors share a
    // type.
    return new LiveService(serviceThread, workerThread, mLiveInfo, mUserEngine);
  }
}
