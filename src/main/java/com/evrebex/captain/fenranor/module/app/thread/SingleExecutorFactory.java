/*
 * Passes the module's single executor to Dagger. get() and the static helper both end at the
 * module, and nothing is held here but the module reference.
 */
package com.evrebex.captain.fenranor.module.app.thread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

public final class SingleExecutorFactory implements Factory<ScheduledExecutorService> {
  private final ThreadPoolModule module;

  public SingleExecutorFactory(ThreadPoolModule module) {
    this.module = module;
  }

  @Override
  public ScheduledExecutorService get() {
    return getSingleExecutor(module);
  }

  public static SingleExecutorFactory create(ThreadPoolModule module) {
    return new SingleExecutorFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null instead of an executor.
   */
  public static ScheduledExecutorService getSingleExecutor(ThreadPoolModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getSingleExecutorService());
  }
}
