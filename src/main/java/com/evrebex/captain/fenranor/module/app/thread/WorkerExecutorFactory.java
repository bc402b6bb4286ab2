package com.evrebex.captain.fenranor.module.app.thread;

import dagger.internal.c_2;
import dagger.internal.f_2;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Holds only the module; nothing is cached here between get() calls.
 */
public final class WorkerExecutorFactory implements c_2<ScheduledExecutorService> {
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
   * Static form lets callers skip creating a factory.
   */
  public static ScheduledExecutorService getWorkerExecutor(ThreadPoolModule instance) {
    return f_2.e(instance.getWorkerExecutorService());
  }
}
