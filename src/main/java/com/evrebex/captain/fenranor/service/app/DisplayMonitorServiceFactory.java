/*
 * Builds DisplayMonitorService objects from the service and worker executors, an Android Context
 * and a DisplayInfo model. The constructor or create captures the providers, and they stay unread
 * until get. get resolves each one and calls provideDisplayMonitorService, which invokes the
 * service constructor, so each get produces a separate service.
 */
package com.evrebex.captain.fenranor.service.app;

import android.content.Context;

import com.evrebex.captain.fenranor.model.display.DisplayInfo;

import javax.inject.Provider;

import dagger.internal.Factory;

import java.util.concurrent.ScheduledExecutorService;

public final class DisplayMonitorServiceFactory implements Factory<DisplayMonitorService> {
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> contextProvider;

  /**
   * Resolved on every get, so the service receives whatever DisplayInfo object the provider
   * returns at that moment.
   */
  private final Provider<DisplayInfo> displayInfoProvider;

  public DisplayMonitorServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> contextProvider,
      Provider<DisplayInfo> displayInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.contextProvider = contextProvider;
    this.displayInfoProvider = displayInfoProvider;
  }

  @Override
  public DisplayMonitorService get() {
    // Argument order must match the DisplayMonitorService constructor. The two executors have the
    // same type and are told apart only by position.
    return provideDisplayMonitorService(
        serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), displayInfoProvider.get());
  }

  public static DisplayMonitorServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> contextProvider,
      Provider<DisplayInfo> displayInfoProvider) {
    return new DisplayMonitorServiceFactory(
        serviceThreadProvider, workerThreadProvider, contextProvider, displayInfoProvider);
  }

  public static DisplayMonitorService provideDisplayMonitorService(
      ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Context context, DisplayInfo displayInfo) {
    return new DisplayMonitorService(serviceThread, workerThread, context, displayInfo);
  }
}
