/*
 * Turns four providers into a HandlerErrorService. The constructor and create() only keep the
 * providers; get() resolves them in the order service thread, worker thread, application context
 * and OTA info, and newInstance() then builds the object with new.
 */
package com.evrebex.captain.fenranor.service.app.handlererror;

import android.content.Context;

import com.evrebex.captain.fenranor.model.ota.OTAInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class HandlerErrorServiceFactory implements Factory<HandlerErrorService> {
  /**
   * The two executor providers differ only by position, so their order must stay identical across
   * the constructor, create(), get() and newInstance().
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<OTAInfo> otaInfoProvider;

  public HandlerErrorServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mAppContextProvider,
      Provider<OTAInfo> mOTAInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.appContextProvider = mAppContextProvider;
    this.otaInfoProvider = mOTAInfoProvider;
  }

  @Override
  public HandlerErrorService get() {
    // Calling get() twice yields two distinct services, since newInstance() creates the object
    // with new each time.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), appContextProvider.get(), otaInfoProvider.get());
  }

  public static HandlerErrorServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mAppContextProvider,
      Provider<OTAInfo> mOTAInfoProvider) {
    return new HandlerErrorServiceFactory(serviceThreadProvider, workerThreadProvider, mAppContextProvider, mOTAInfoProvider);
  }

  /**
   * Lets callers that already hold the dependencies construct a HandlerErrorService directly,
   * without going through the providers.
   */
  public static HandlerErrorService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Context mAppContext, OTAInfo mOTAInfo) {
    return new HandlerErrorService(serviceThread, workerThread, mAppContext, mOTAInfo);
  }
}
