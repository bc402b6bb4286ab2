/*
 * Builds SystemWriteboardServiceImpl objects through Dagger's Factory interface. The constructor
 * stores three providers, and each get() call resolves them and passes the values to newInstance,
 * which runs the SystemWriteboardServiceImpl constructor, so every call returns a new service.
 */
package com.evrebex.captain.fenranor.service.app.systemwriteboard;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class SystemWriteboardServiceImplFactory implements Factory<SystemWriteboardServiceImpl> {
  /**
   * The service-thread and worker-thread providers have the same type and are told apart only by
   * argument position. Swapping them in the constructor, create or newInstance compiles but mixes
   * up the two executors.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> appContextProvider;

  public SystemWriteboardServiceImplFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mAppContextProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.appContextProvider = mAppContextProvider;
  }

  @Override
  public SystemWriteboardServiceImpl get() {
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), appContextProvider.get());
  }

  public static SystemWriteboardServiceImplFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mAppContextProvider) {
    // Only wraps the providers. Nothing is resolved until get() is called.
    return new SystemWriteboardServiceImplFactory(serviceThreadProvider, workerThreadProvider, mAppContextProvider);
  }

  public static SystemWriteboardServiceImpl newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Context mAppContext) {
    return new SystemWriteboardServiceImpl(serviceThread, workerThread, mAppContext);
  }
}
