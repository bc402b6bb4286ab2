/*
 * Builds AppInfoService objects from five providers: the service and worker executors, an Android
 * Context, an AppInfo model and an RxJava Observable<Boolean>. create and the constructor only
 * store the providers, and nothing is resolved until get. get calls each provider once per call,
 * in field order, and passes the results to provideAppInfoService. That method calls the
 * constructor directly, so every get yields a fresh service holding whatever the providers return
 * at that moment.
 */
package com.evrebex.captain.fenranor.service.app;

import android.content.Context;

import com.evrebex.captain.fenranor.model.app.AppInfo;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Observable;

import java.util.concurrent.ScheduledExecutorService;

public final class AppInfoServiceFactory implements Factory<AppInfoService> {
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppInfo> infoProvider;

  /**
   * The Observable object itself is passed on to the service, not a single Boolean taken from it.
   */
  private final Provider<Observable<Boolean>> activeObservableProvider;

  public AppInfoServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> contextProvider,
      Provider<AppInfo> infoProvider,
      Provider<Observable<Boolean>> activeObservableProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.contextProvider = contextProvider;
    this.infoProvider = infoProvider;
    this.activeObservableProvider = activeObservableProvider;
  }

  @Override
  public AppInfoService get() {
    // Providers are read left to right in constructor parameter order. The two executors have the
    // same type, so only their position keeps them apart.
    return provideAppInfoService(
        serviceThreadProvider.get(), workerThreadProvider.get(),
        contextProvider.get(), infoProvider.get(), activeObservableProvider.get());
  }

  public static AppInfoServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> contextProvider,
      Provider<AppInfo> infoProvider,
      Provider<Observable<Boolean>> activeObservableProvider) {
    return new AppInfoServiceFactory(
        serviceThreadProvider, workerThreadProvider, contextProvider, infoProvider, activeObservableProvider);
  }

  public static AppInfoService provideAppInfoService(
      ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread,
      Context context, AppInfo info, Observable<Boolean> activeObservable) {
    return new AppInfoService(serviceThread, workerThread, context, info, activeObservable);
  }
}
