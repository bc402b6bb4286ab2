/*
 * Supplies the IService controller to Dagger by delegating to
 * MeetingServiceModule.provideServiceController. get resolves the two executors and the set of
 * IService instances, then newInstance passes them to the module and rejects a null result.
 */
package com.evrebex.captain.fenranor.service.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.service.IService;

import javax.inject.Provider;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class MeetingServiceControllerFactory implements Factory<IService> {
  /**
   * A concrete module instance rather than a Provider. It is reused on every get call, while the
   * three dependency providers are resolved again each time.
   */
  private final MeetingServiceModule module;

  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Set<IService>> serviceSetProvider;

  public MeetingServiceControllerFactory(MeetingServiceModule module,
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
    // Whether each call returns a new controller depends on provideServiceController, because this
    // factory caches nothing itself.
    return newInstance(module, serviceThreadProvider.get(), workerThreadProvider.get(), serviceSetProvider.get());
  }

  public static MeetingServiceControllerFactory create(MeetingServiceModule module,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Set<IService>> serviceSetProvider) {
    return new MeetingServiceControllerFactory(module, serviceThreadProvider, workerThreadProvider, serviceSetProvider);
  }

  public static IService newInstance(MeetingServiceModule instance,
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread,
      Set<IService> serviceSet) {
    // Dagger's checkNotNullFromProvides throws NullPointerException if the module method returns
    // null, so callers of get never receive a null IService.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceController(serviceThread, workerThread, serviceSet));
  }
}
