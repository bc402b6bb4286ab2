/*
 * Builds ExceptionHandlerService objects from an activity reference provider, an application
 * Context, a LogUploadInfo model and the service and worker executors. Unlike the other inputs,
 * the activity provider is not resolved in get. The Provider<WeakReference<Activity>> object
 * itself reaches the service, so the activity is obtained only when the service calls get on it.
 * The other four providers are read once per get, and provideExceptionHandlerService calls the
 * constructor directly.
 */
package com.evrebex.captain.fenranor.service.app;

import android.app.Activity;
import android.content.Context;

import com.evrebex.captain.fenranor.model.logupload.LogUploadInfo;

import javax.inject.Provider;

import dagger.internal.Factory;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

public final class ExceptionHandlerServiceFactory implements Factory<ExceptionHandlerService> {
  /**
   * Holds the provider rather than its value. The constructor parameter that fills it is named
   * mContextProvider, even though it yields a WeakReference<Activity>.
   */
  private final Provider<WeakReference<Activity>> activityProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<LogUploadInfo> logUploadInfoProvider;

  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  public ExceptionHandlerServiceFactory(
      Provider<WeakReference<Activity>> mContextProvider,
      Provider<Context> mApplicationContextProvider,
      Provider<LogUploadInfo> mLogUploadInfoProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider) {
    this.activityProvider = mContextProvider;
    this.applicationContextProvider = mApplicationContextProvider;
    this.logUploadInfoProvider = mLogUploadInfoProvider;
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
  }

  @Override
  public ExceptionHandlerService get() {
    // activityProvider is passed as is, while the other four providers are resolved now, in
    // constructor order.
    return provideExceptionHandlerService(activityProvider, applicationContextProvider.get(),
        logUploadInfoProvider.get(), serviceThreadProvider.get(), workerThreadProvider.get());
  }

  public static ExceptionHandlerServiceFactory create(
      Provider<WeakReference<Activity>> mContextProvider,
      Provider<Context> mApplicationContextProvider,
      Provider<LogUploadInfo> mLogUploadInfoProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider) {
    return new ExceptionHandlerServiceFactory(mContextProvider, mApplicationContextProvider, mLogUploadInfoProvider,
        serviceThreadProvider, workerThreadProvider);
  }

  /**
   * The first parameter is a Provider, so a caller of this static method must supply a provider,
   * not an already resolved WeakReference.
   */
  public static ExceptionHandlerService provideExceptionHandlerService(
      Provider<WeakReference<Activity>> mContextProvider,
      Context mApplicationContext, LogUploadInfo mLogUploadInfo,
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread) {
    return new ExceptionHandlerService(mContextProvider, mApplicationContext, mLogUploadInfo,
        serviceThread, workerThread);
  }
}
