/*
 * Produces MediaService objects from five injected providers. The constructor only stores them,
 * get() resolves each one and forwards the values to newInstance, and newInstance calls the
 * MediaService constructor. The Context and the IMcSendMessageService are resolved at the same
 * moment as the executors, so all five must be obtainable whenever a MediaService is requested.
 */
package com.evrebex.captain.fenranor.service.user.media;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig;
import com.evrebex.captain.fenranor.service.user.pair.IMcSendMessageService;

import java.util.concurrent.ScheduledExecutorService;

public final class MediaServiceFactory implements Factory<MediaService> {
  /**
   * The two executor providers differ only by position. In every method here the first is the
   * service thread and the second the worker thread.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MediaConfig> mediaConfigProvider;

  private final Provider<IMcSendMessageService> mcSendMessageServiceProvider;

  public MediaServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<MediaConfig> mMediaConfigProvider,
      Provider<IMcSendMessageService> mMcSendMessageServiceProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.contextProvider = mContextProvider;
    this.mediaConfigProvider = mMediaConfigProvider;
    this.mcSendMessageServiceProvider = mMcSendMessageServiceProvider;
  }

  @Override
  public MediaService get() {
    // Arguments are evaluated left to right, so the Context provider runs before the MediaConfig
    // and message-service providers. If any provider throws, the exception propagates and no
    // MediaService is returned.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), mediaConfigProvider.get(), mcSendMessageServiceProvider.get());
  }

  public static MediaServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<MediaConfig> mMediaConfigProvider,
      Provider<IMcSendMessageService> mMcSendMessageServiceProvider) {
    // This is a plain wrapper over the constructor and adds no validation.
    return new MediaServiceFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mMediaConfigProvider, mMcSendMessageServiceProvider);
  }

  /**
   * Builds a service from dependencies that are already resolved, with no provider lookups. Adding
   * a dependency means updating the field, the constructor, get(), create() and this method
   * together.
   */
  public static MediaService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Context mContext, MediaConfig mMediaConfig,
      IMcSendMessageService mMcSendMessageService) {
    return new MediaService(serviceThread, workerThread, mContext, mMediaConfig, mMcSendMessageService);
  }
}
