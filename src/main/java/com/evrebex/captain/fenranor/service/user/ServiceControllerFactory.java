/*
 * Supplies the IService built by UserServiceModule.provideServiceController through Dagger's
 * Factory interface. Unlike the constructor-based factories, it keeps the module instance
 * alongside three providers. Each get() resolves the two executors and the Set<IService>, then
 * delegates to the module. create mirrors the constructor.
 */
package com.evrebex.captain.fenranor.service.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.service.IService;

import javax.inject.Provider;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceControllerFactory implements Factory<IService> {
  /**
   * The module is stored as a plain instance, not a provider, so every get() calls
   * provideServiceController on the same module object.
   */
  private final UserServiceModule module;

  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Set<IService>> serviceSetProvider;

  public ServiceControllerFactory(UserServiceModule module,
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
    // Arguments are evaluated left to right, so serviceThreadProvider is asked first and
    // serviceSetProvider last.
    return provideService(module, serviceThreadProvider.get(), workerThreadProvider.get(), serviceSetProvider.get());
  }

  public static ServiceControllerFactory create(UserServiceModule module,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Set<IService>> serviceSetProvider) {
    return new ServiceControllerFactory(module, serviceThreadProvider, workerThreadProvider, serviceSetProvider);
  }

  /**
   * A null from provideServiceController is never returned, because checkNotNullFromProvides
   * throws a NullPointerException instead.
   */
  public static IService provideService(UserServiceModule module,
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread,
      Set<IService> serviceSet) {
    // The controller receives the whole Set<IService> fetched in get(). Its result is passed
    // through Preconditions.checkNotNullFromProvides before being returned.
    return Preconditions.checkNotNullFromProvides(module.provideServiceController(serviceThread, workerThread, serviceSet));
  }
}
