/*
 * Builds MediaDeviceService objects through Dagger's Factory interface from four providers: two
 * executors, a LocalPreview and an IMediaEngine. get resolves every provider and delegates to
 * newInstance, which calls the constructor directly; create is a static wrapper around this
 * factory's constructor.
 */
package com.evrebex.captain.fenranor.service.app.mediadevice;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.model.media.localPreview.LocalPreview;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class MediaDeviceServiceFactory implements Factory<MediaDeviceService> {
  /**
   * The service and worker executors share a type, so only position separates them in every
   * argument list here.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<LocalPreview> localPreviewProvider;

  private final Provider<IMediaEngine> mediaEngineProvider;

  public MediaDeviceServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<LocalPreview> mLocalPreviewProvider,
      Provider<IMediaEngine> mMediaEngineProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.localPreviewProvider = mLocalPreviewProvider;
    this.mediaEngineProvider = mMediaEngineProvider;
  }

  @Override
  public MediaDeviceService get() {
    // Providers are asked left to right, and a provider that throws prevents the later ones from
    // being asked; every call returns a newly constructed MediaDeviceService.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), localPreviewProvider.get(), mediaEngineProvider.get());
  }

  public static MediaDeviceServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<LocalPreview> mLocalPreviewProvider,
      Provider<IMediaEngine> mMediaEngineProvider) {
    return new MediaDeviceServiceFactory(serviceThreadProvider, workerThreadProvider, mLocalPreviewProvider, mMediaEngineProvider);
  }

  public static MediaDeviceService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, LocalPreview mLocalPreview, IMediaEngine mMediaEngine) {
    return new MediaDeviceService(serviceThread, workerThread, mLocalPreview, mMediaEngine);
  }
}
