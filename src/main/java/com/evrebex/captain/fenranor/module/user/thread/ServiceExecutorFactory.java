/*
 * Supplies the scheduled executor that UserThreadPoolModule returns from
 * getServiceExecutorService. Both get and the static provideServiceExecutor read the module that
 * was stored when the factory was built.
 */
package com.evrebex.captain.fenranor.module.user.thread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceExecutorFactory implements Factory<ScheduledExecutorService> {
  private final UserThreadPoolModule module;

  public ServiceExecutorFactory(UserThreadPoolModule module) {
    this.module = module;
  }

  @Override
  public ScheduledExecutorService get() {
    return provideServiceExecutor(module);
  }

  public static ServiceExecutorFactory create(UserThreadPoolModule module) {
    return new ServiceExecutorFactory(module);
  }

  public static ScheduledExecutorService provideServiceExecutor(UserThreadPoolModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // dependent never receives a null executor.
    return Preconditions.checkNotNullFromProvides(instance.getServiceExecutorService());
  }
}
