/*
 * Builds SdkInitService objects from an Android Context, the service and worker executors, a
 * TempPersistent object and an IMediaEngine. Here the Context comes before the executors, unlike
 * most of the other service factories. That order runs unchanged through the constructor, create,
 * get and provideSdkInitService into the service constructor. get resolves all five providers on
 * each call, so each call yields a new service.
 */
package com.evrebex.captain.fenranor.service.app;

import android.content.Context;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import javax.inject.Provider;

import dagger.internal.Factory;

import java.util.concurrent.ScheduledExecutorService;

public final class SdkInitServiceFactory implements Factory<SdkInitService> {
  private final Provider<Context> contextProvider;

  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  /**
   * Resolved once per get, so the service receives whatever engine instance this provider returns,
   * shared or not.
   */
  private final Provider<IMediaEngine> mediaEngineProvider;

  public SdkInitServiceFactory(
      Provider<Context> mContextProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<IMediaEngine> mMediaEngineProvider) {
    this.contextProvider = mContextProvider;
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.tempPersistentProvider = mTempPersistentProvider;
    this.mediaEngineProvider = mMediaEngineProvider;
  }

  @Override
  public SdkInitService get() {
    // The Context is read first and the executors after it, matching provideSdkInitService's
    // parameter order rather than the order used by KeepScreenOnServiceFactory and similar
    // factories.
    return provideSdkInitService(contextProvider.get(), serviceThreadProvider.get(), workerThreadProvider.get(),
        tempPersistentProvider.get(), mediaEngineProvider.get());
  }

  public static SdkInitServiceFactory create(
      Provider<Context> mContextProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<IMediaEngine> mMediaEngineProvider) {
    return new SdkInitServiceFactory(mContextProvider, serviceThreadProvider, workerThreadProvider,
        mTempPersistentProvider, mMediaEngineProvider);
  }

  /**
   * Being static, it builds the service from values already in hand, without a factory instance.
   */
  public static SdkInitService provideSdkInitService(Context mContext,
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread,
      TempPersistent mTempPersistent, IMediaEngine mMediaEngine) {
    return new SdkInitService(mContext, serviceThread, workerThread, mTempPersistent, mMediaEngine);
  }
}
