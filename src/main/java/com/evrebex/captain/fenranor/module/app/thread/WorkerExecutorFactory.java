/*
 * Passes the module's worker executor to Dagger. get() calls the static helper, which calls the
 * module each time, so this factory adds no caching of its own.
 */
package com.evrebex.captain.fenranor.module.app.thread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

public final class WorkerExecutorFactory implements Factory<ScheduledExecutorService> {
  private final ThreadPoolModule module;

  public WorkerExecutorFactory(ThreadPoolModule module) {
    this.module = module;
  }

  @Override
  public ScheduledExecutorService get() {
    return getWorkerExecutor(module);
  }

  public static WorkerExecutorFactory create(ThreadPoolModule module) {
    return new WorkerExecutorFactory(module);
  }

  /**
   * A null executor from the module raises NullPointerException here.
   */
  public static ScheduledExecutorService getWorkerExecutor(ThreadPoolModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getWorkerExecutorService());
  }
}
