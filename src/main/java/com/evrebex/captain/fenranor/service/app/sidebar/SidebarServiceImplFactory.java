/*
 * Builds SidebarServiceImpl objects through Dagger's Factory interface. The three stored providers
 * are queried on every get() call, and their values go to newInstance, which runs the
 * SidebarServiceImpl constructor, so each get() returns a new service.
 */
package com.evrebex.captain.fenranor.service.app.sidebar;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class SidebarServiceImplFactory implements Factory<SidebarServiceImpl> {
  /**
   * The service-thread and worker-thread providers have the same type, so only their argument
   * position tells them apart. Swapping them compiles but gives the service the wrong executor.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> appContextProvider;

  public SidebarServiceImplFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mAppContextProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.appContextProvider = mAppContextProvider;
  }

  @Override
  public SidebarServiceImpl get() {
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), appContextProvider.get());
  }

  public static SidebarServiceImplFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mAppContextProvider) {
    // Stores the providers without resolving any of them.
    return new SidebarServiceImplFactory(serviceThreadProvider, workerThreadProvider, mAppContextProvider);
  }

  public static SidebarServiceImpl newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Context mAppContext) {
    return new SidebarServiceImpl(serviceThread, workerThread, mAppContext);
  }
}
