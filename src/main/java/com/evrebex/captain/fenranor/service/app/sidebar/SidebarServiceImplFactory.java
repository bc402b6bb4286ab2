package com.evrebex.captain.fenranor.service.app.sidebar;

import android.content.Context;

import dagger.internal.c_2;

import d.a.a_2;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a new SidebarServiceImpl on every get(), reading each supplier afresh. No instance is
 * kept here.
 */
public final class SidebarServiceImplFactory implements c_2<SidebarServiceImpl> {
  private final a_2<ScheduledExecutorService> serviceThreadProvider;

  private final a_2<ScheduledExecutorService> workerThreadProvider;

  private final a_2<Context> appContextProvider;

  public SidebarServiceImplFactory(
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<Context> mAppContextProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.appContextProvider = mAppContextProvider;
  }

  @Override
  public SidebarServiceImpl get() {
    // Both executors have the same type. Only the argument order (service, then worker) tells them
    // apart.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), appContextProvider.get());
  }

  public static SidebarServiceImplFactory create(
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<Context> mAppContextProvider) {
    return new SidebarServiceImplFactory(serviceThreadProvider, workerThreadProvider, mAppContextProvider);
  }

  /**
   * Skips the suppliers. Callers pass the resolved executors and context themselves, in the same
   * order.
   */
  public static SidebarServiceImpl newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Context mAppContext) {
    return new SidebarServiceImpl(serviceThread, workerThread, mAppContext);
  }
}
