package com.evrebex.captain.fenranor.service.user;

import dagger.internal.c_2;
import dagger.internal.f_2;

import com.evrebex.captain.fenranor.service.IService;

import d.a.a_2;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Unlike the other factories, the IService here comes from the module's provideServiceController
 * rather than a constructor. The module is held directly, not through a provider.
 */
public final class ServiceControllerFactory implements c_2<IService> {
  private final UserServiceModule module;

  private final a_2<ScheduledExecutorService> serviceThreadProvider;

  private final a_2<ScheduledExecutorService> workerThreadProvider;

  private final a_2<Set<IService>> serviceSetProvider;

  public ServiceControllerFactory(UserServiceModule module,
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<Set<IService>> serviceSetProvider) {
    this.module = module;
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.serviceSetProvider = serviceSetProvider;
  }

  @Override
  public IService get() {
    return provideService(module, serviceThreadProvider.get(), workerThreadProvider.get(), serviceSetProvider.get());
  }

  public static ServiceControllerFactory create(UserServiceModule module,
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<Set<IService>> serviceSetProvider) {
    return new ServiceControllerFactory(module, serviceThreadProvider, workerThreadProvider, serviceSetProvider);
  }

  public static IService provideService(UserServiceModule module,
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread,
      Set<IService> serviceSet) {
    // The controller receives the whole Set<IService> fetched in get(). Its result is passed
    // through f_2.e before being returned.
    return f_2.e(module.provideServiceController(serviceThread, workerThread, serviceSet));
  }
}
