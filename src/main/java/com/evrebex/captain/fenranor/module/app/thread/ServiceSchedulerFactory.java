/*
 * Provides the module's RxJava Scheduler through Dagger. get() forwards to the static helper,
 * which queries the module again on each call.
 */
package com.evrebex.captain.fenranor.module.app.thread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ServiceSchedulerFactory implements Factory<Scheduler> {
  private final ThreadPoolModule module;

  public ServiceSchedulerFactory(ThreadPoolModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return getServiceScheduler(module);
  }

  public static ServiceSchedulerFactory create(ThreadPoolModule module) {
    return new ServiceSchedulerFactory(module);
  }

  /**
   * A null scheduler from the module is rejected with NullPointerException.
   */
  public static Scheduler getServiceScheduler(ThreadPoolModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getServiceScheduler());
  }
}
