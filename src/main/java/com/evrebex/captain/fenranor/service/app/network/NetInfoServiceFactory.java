/*
 * Builds NetInfoService objects through Dagger's Factory interface from five providers: two
 * executors, an RxJava Scheduler, an Android Context and a NetInfo model. get resolves every
 * provider at call time and hands the values to newInstance, which calls the NetInfoService
 * constructor in the same order. create wraps this factory's constructor for static use.
 */
package com.evrebex.captain.fenranor.service.app.network;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.netinfo.NetInfo;

import javax.inject.Provider;

import io.reactivex.Scheduler;

import java.util.concurrent.ScheduledExecutorService;

public final class NetInfoServiceFactory implements Factory<NetInfoService> {
  /**
   * This provider and workerThreadProvider share the type ScheduledExecutorService, so argument
   * position alone keeps the service and worker roles apart.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  /**
   * Unlike the other factories' services, this one also receives an RxJava Scheduler, supplied
   * separately from the two executors.
   */
  private final Provider<Scheduler> serviceSchedulerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<NetInfo> infoProvider;

  public NetInfoServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Scheduler> mServiceSchedulerProvider,
      Provider<Context> mContextProvider, Provider<NetInfo> mInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.serviceSchedulerProvider = mServiceSchedulerProvider;
    this.contextProvider = mContextProvider;
    this.infoProvider = mInfoProvider;
  }

  @Override
  public NetInfoService get() {
    // Arguments are resolved left to right, so a failing provider stops the later ones from being
    // asked; each call builds a new NetInfoService.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), serviceSchedulerProvider.get(), contextProvider.get(), infoProvider.get());
  }

  public static NetInfoServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Scheduler> mServiceSchedulerProvider,
      Provider<Context> mContextProvider, Provider<NetInfo> mInfoProvider) {
    return new NetInfoServiceFactory(serviceThreadProvider, workerThreadProvider, mServiceSchedulerProvider, mContextProvider, mInfoProvider);
  }

  public static NetInfoService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Scheduler mServiceScheduler, Context mContext,
      NetInfo mInfo) {
    return new NetInfoService(serviceThread, workerThread, mServiceScheduler, mContext, mInfo);
  }
}
