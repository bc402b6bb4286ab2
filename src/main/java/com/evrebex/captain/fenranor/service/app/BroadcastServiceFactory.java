/*
 * Builds BroadcastService objects from the executor pair, an Android Context and an
 * Observable<Boolean> named as an app-active flag. get resolves all four providers on every call
 * and forwards the values to provideBroadcastService, which constructs the service directly, so no
 * instance is shared between calls. create is a static shorthand for the constructor.
 */
package com.evrebex.captain.fenranor.service.app;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Observable;

import java.util.concurrent.ScheduledExecutorService;

public final class BroadcastServiceFactory implements Factory<BroadcastService> {
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Observable<Boolean>> isAppActiveProvider;

  public BroadcastServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> contextProvider,
      Provider<Observable<Boolean>> isAppActiveProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.contextProvider = contextProvider;
    this.isAppActiveProvider = isAppActiveProvider;
  }

  @Override
  public BroadcastService get() {
    // Each call pulls fresh values from every provider, so any caching or scoping has to live in
    // the providers passed in.
    return provideBroadcastService(
        serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), isAppActiveProvider.get());
  }

  public static BroadcastServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> contextProvider,
      Provider<Observable<Boolean>> isAppActiveProvider) {
    return new BroadcastServiceFactory(
        serviceThreadProvider, workerThreadProvider, contextProvider, isAppActiveProvider);
  }

  /**
   * The last parameter is named like a provider, but it receives the Observable itself, already
   * resolved by get.
   */
  public static BroadcastService provideBroadcastService(
      ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Context context, Observable<Boolean> isAppActiveProvider) {
    return new BroadcastService(serviceThread, workerThread, context, isAppActiveProvider);
  }
}
