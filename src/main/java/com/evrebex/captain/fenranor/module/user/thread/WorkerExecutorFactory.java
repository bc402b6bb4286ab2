/*
 * Supplies the scheduled executor that UserThreadPoolModule returns from getWorkerExecutorService.
 * get delegates to the static provideWorkerExecutor, passing the module captured at construction.
 */
package com.evrebex.captain.fenranor.module.user.thread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

public final class WorkerExecutorFactory implements Factory<ScheduledExecutorService> {
  private final UserThreadPoolModule module;

  public WorkerExecutorFactory(UserThreadPoolModule module) {
    this.module = module;
  }

  @Override
  public ScheduledExecutorService get() {
    return provideWorkerExecutor(module);
  }

  public static WorkerExecutorFactory create(UserThreadPoolModule module) {
    return new WorkerExecutorFactory(module);
  }

  public static ScheduledExecutorService provideWorkerExecutor(UserThreadPoolModule instance) {
    // A null from the module fails here with a NullPointerException instead of reaching any
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.getWorkerExecutorService());
  }
}
