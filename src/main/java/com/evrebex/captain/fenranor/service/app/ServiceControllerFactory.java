/*
 * Supplies the IService that AppServiceModule.provideServiceController assembles from the service
 * and worker executors and a Set<IService>. Unlike the other factories, this one calls no
 * constructor. It keeps the module instance and delegates to it, and the result is typed only as
 * the IService interface. get resolves the three providers on each call before asking the module.
 */
package com.evrebex.captain.fenranor.service.app;

import com.evrebex.captain.fenranor.service.IService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceControllerFactory implements Factory<IService> {
  private final AppServiceModule module;

  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  /**
   * The set is resolved on each get and handed to the module whole. Its contents depend entirely
   * on whatever supplies this provider.
   */
  private final Provider<Set<IService>> serviceSetProvider;

  public ServiceControllerFactory(
      AppServiceModule module,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Set<IService>> serviceSetProvider) {
    this.module = module;
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.serviceSetProvider = serviceSetProvider;
  }

  @Override
  public IService get() {
    return provideServiceController(
        module, serviceThreadProvider.get(), workerThreadProvider.get(), serviceSetProvider.get());
  }

  public static ServiceControllerFactory create(
      AppServiceModule module,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Set<IService>> serviceSetProvider) {
    return new ServiceControllerFactory(
        module, serviceThreadProvider, workerThreadProvider, serviceSetProvider);
  }

  public static IService provideServiceController(
      AppServiceModule instance,
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Set<IService> serviceSet) {
    // A null from the module method throws a NullPointerException here instead of reaching a
    // dependent.
    return Preconditions.checkNotNullFromProvides(
        instance.provideServiceController(serviceThread, workerThread, serviceSet));
  }
}
