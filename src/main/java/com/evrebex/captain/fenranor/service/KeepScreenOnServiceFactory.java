/*
 * Builds KeepScreenOnService instances from three providers: two scheduled executors and an
 * Android Context. get resolves every provider on each call and hands the values to
 * provideKeepScreenOnService. That method calls the constructor directly, so each get returns a
 * new service.
 */
package com.evrebex.captain.fenranor.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class KeepScreenOnServiceFactory implements Factory<KeepScreenOnService> {
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> contextProvider;

  public KeepScreenOnServiceFactory(
          Provider<ScheduledExecutorService> serviceThreadProvider,
          Provider<ScheduledExecutorService> workerThreadProvider,
          Provider<Context> contextProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public KeepScreenOnService get() {
    // Arguments go in constructor order, the service executor first and the worker executor
    // second. Both have the same type, so swapping them would still compile while passing the
    // executors in the wrong roles.
    return provideKeepScreenOnService(
            serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get());
  }

  public static KeepScreenOnServiceFactory create(
          Provider<ScheduledExecutorService> serviceThreadProvider,
          Provider<ScheduledExecutorService> workerThreadProvider,
          Provider<Context> contextProvider) {
    return new KeepScreenOnServiceFactory(serviceThreadProvider, workerThreadProvider, contextProvider);
  }

  /**
   * Being static, it can build the service from values already in hand, without a factory
   * instance.
   */
  public static KeepScreenOnService provideKeepScreenOnService(
          ScheduledExecutorService serviceThread,
          ScheduledExecutorService workerThread, Context context) {
    return new KeepScreenOnService(serviceThread, workerThread, context);
  }
}
