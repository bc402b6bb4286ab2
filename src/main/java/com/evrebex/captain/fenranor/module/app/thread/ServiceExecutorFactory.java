/*
 * Bridges the module's service executor into Dagger. create() wraps the module, and get() forwards
 * to the static helper, which asks the module on every call, so any sharing of the executor
 * depends on the module.
 */
package com.evrebex.captain.fenranor.module.app.thread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceExecutorFactory implements Factory<ScheduledExecutorService> {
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
   * Throws NullPointerException if the module yields no executor.
   */
  public static ScheduledExecutorService getServiceExecutor(ThreadPoolModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getServiceExecutorService());
  }
}
