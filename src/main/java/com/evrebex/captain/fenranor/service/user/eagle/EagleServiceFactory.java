/*
 * Builds EagleService objects for Dagger. The constructor stores seven providers without resolving
 * them, and get() resolves them and hands the values, in a fixed order, to newInstance, which
 * calls the EagleService constructor. create() is a static wrapper around the constructor.
 * newInstance() lets a caller that already holds the seven values build the service without
 * providers.
 */
package com.evrebex.captain.fenranor.service.user.eagle;

import android.content.Context;

import com.evrebex.captain.fenranor.lib.server.IServerEngine;
import com.evrebex.captain.fenranor.model.eagle.EagleInfo;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import dagger.internal.Factory;

import io.reactivex.Observable;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class EagleServiceFactory implements Factory<EagleService> {
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<IServerEngine> serverEngineProvider;

  private final Provider<EagleInfo> eagleInfoProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  private final Provider<Observable<Boolean>> netAvailableProvider;

  /**
   * Stores the providers without checking them, so a null provider is only noticed as a
   * NullPointerException when get() calls it. The two executor providers share one type, so
   * exchanging them still compiles and silently swaps the service and worker threads.
   */
  public EagleServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mAppContextProvider, Provider<IServerEngine> mServerEngineProvider,
      Provider<EagleInfo> mEagleInfoProvider, Provider<TempPersistent> mTempPersistentProvider,
      Provider<Observable<Boolean>> mNetAvailableProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.appContextProvider = mAppContextProvider;
    this.serverEngineProvider = mServerEngineProvider;
    this.eagleInfoProvider = mEagleInfoProvider;
    this.tempPersistentProvider = mTempPersistentProvider;
    this.netAvailableProvider = mNetAvailableProvider;
  }

  @Override
  public EagleService get() {
    // Each call resolves all seven providers left to right, in Java's argument evaluation order,
    // and constructs a new EagleService, so two calls give two distinct services even when the
    // providers return the same dependencies.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), appContextProvider.get(), serverEngineProvider.get(), eagleInfoProvider.get(), tempPersistentProvider.get(), netAvailableProvider.get());
  }

  public static EagleServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mAppContextProvider, Provider<IServerEngine> mServerEngineProvider,
      Provider<EagleInfo> mEagleInfoProvider, Provider<TempPersistent> mTempPersistentProvider,
      Provider<Observable<Boolean>> mNetAvailableProvider) {
    return new EagleServiceFactory(serviceThreadProvider, workerThreadProvider, mAppContextProvider, mServerEngineProvider, mEagleInfoProvider, mTempPersistentProvider, mNetAvailableProvider);
  }

  public static EagleService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Context mAppContext, IServerEngine mServerEngine,
      EagleInfo mEagleInfo, TempPersistent mTempPersistent, Observable<Boolean> mNetAvailable) {
    // Passes each argument straight through with no checks or defaults, so a null here reaches the
    // EagleService constructor unchanged.
    return new EagleService(serviceThread, workerThread, mAppContext, mServerEngine, mEagleInfo, mTempPersistent, mNetAvailable);
  }
}
