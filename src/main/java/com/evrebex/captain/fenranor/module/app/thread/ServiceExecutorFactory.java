package com.evrebex.captain.fenranor.module.app.thread;

import dagger.internal.c_2;
import dagger.internal.f_2;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Holds only the module; whether executors are shared depends on ThreadPoolModule, not this class.
 */
public final class ServiceExecutorFactory implements c_2<ScheduledExecutorService> {
  private final ThreadPoolModule module;

  public ServiceExecutorFactory(ThreadPoolModule module) {
    this.module = module;
  }

  @Override
  public ScheduledExecutorService get() {
    return getServiceExecutor(module);
  }

  public static ServiceExecutorFactory create(ThreadPoolModule module) {
    return new ServiceExecutorFactory(module);
  }

  /**
   * Same delegation as get(), usable without creating a factory.
   */
  public static ScheduledExecutorService getServiceExecutor(ThreadPoolModule instance) {
    return f_2.e(instance.getServiceExecutorService());
  }
}
