package com.evrebex.captain.fenranor.service.meeting;

import dagger.internal.c_2;
import dagger.internal.f_2;

import com.evrebex.captain.fenranor.service.IService;

import d.a.a_2;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Unlike the other factories, the result comes from module.provideServiceController rather than a
 * constructor. Whether each get() returns a new object therefore depends on that method.
 */
public final class MeetingServiceControllerFactory implements c_2<IService> {
  /**
   * The module is held directly, not through a holder, so every get() uses this same module
   * instance.
   */
  private final MeetingServiceModule module;

  private final a_2<ScheduledExecutorService> serviceThreadProvider;

  private final a_2<ScheduledExecutorService> workerThreadProvider;

  private final a_2<Set<IService>> serviceSetProvider;

  public MeetingServiceControllerFactory(MeetingServiceModule module,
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
    return newInstance(module, serviceThreadProvider.get(), workerThreadProvider.get(), serviceSetProvider.get());
  }

  public static MeetingServiceControllerFactory create(MeetingServiceModule module,
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<Set<IService>> serviceSetProvider) {
    return new MeetingServiceControllerFactory(module, serviceThreadProvider, workerThreadProvider, serviceSetProvider);
  }

  public static IService newInstance(MeetingServiceModule instance,
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread,
      Set<IService> serviceSet) {
    return f_2.e(instance.provideServiceController(serviceThread, workerThread, serviceSet));
  }
}
