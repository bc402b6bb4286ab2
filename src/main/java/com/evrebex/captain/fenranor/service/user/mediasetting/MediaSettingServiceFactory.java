/*
 * Assembles MediaSettingService from seven dependencies: two executors, the media configuration,
 * the media and meeting engines, a local preview and a temporary persistence store. The factory
 * keeps a provider for each, get() resolves them all in one pass and passes them to newInstance,
 * which calls the constructor. create() is only a static wrapper around the constructor.
 */
package com.evrebex.captain.fenranor.service.user.mediasetting;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.media.localPreview.LocalPreview;
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import java.util.concurrent.ScheduledExecutorService;

public final class MediaSettingServiceFactory implements Factory<MediaSettingService> {
  /**
   * The executors come first in every signature here, the service thread before the worker thread.
   * Because they share a type, the compiler cannot catch a swap.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<MediaConfig> mediaConfigProvider;

  /**
   * Both engine providers are resolved on every get() call, so each new service receives whatever
   * instances the providers yield at that moment.
   */
  private final Provider<IMediaEngine> mediaEngineProvider;

  private final Provider<IMeetingEngine> meetingEngineProvider;

  private final Provider<LocalPreview> localPreviewProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  public MediaSettingServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<MediaConfig> mMediaConfigProvider,
      Provider<IMediaEngine> mMediaEngineProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<LocalPreview> mLocalPreviewProvider,
      Provider<TempPersistent> mTempPersistentProvider) {
    // These are assignments only: the providers are neither called nor null-checked here, so a
    // null provider shows up as NullPointerException at the first get().
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.mediaConfigProvider = mMediaConfigProvider;
    this.mediaEngineProvider = mMediaEngineProvider;
    this.meetingEngineProvider = mMeetingEngineProvider;
    this.localPreviewProvider = mLocalPreviewProvider;
    this.tempPersistentProvider = mTempPersistentProvider;
  }

  @Override
  public MediaSettingService get() {
    // Seven provider calls run left to right for each request. If any throws, the exception
    // propagates and no MediaSettingService is built.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), mediaConfigProvider.get(), mediaEngineProvider.get(), meetingEngineProvider.get(), localPreviewProvider.get(), tempPersistentProvider.get());
  }

  public static MediaSettingServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<MediaConfig> mMediaConfigProvider,
      Provider<IMediaEngine> mMediaEngineProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<LocalPreview> mLocalPreviewProvider,
      Provider<TempPersistent> mTempPersistentProvider) {
    return new MediaSettingServiceFactory(serviceThreadProvider, workerThreadProvider, mMediaConfigProvider, mMediaEngineProvider, mMeetingEngineProvider, mLocalPreviewProvider, mTempPersistentProvider);
  }

  /**
   * Takes the resolved values in the same order as the MediaSettingService constructor. The
   * MediaConfig and TempPersistent types here are also dependencies of other services in this
   * package tree, and whether they are shared depends on the providers' scoping.
   */
  public static MediaSettingService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, MediaConfig mMediaConfig, IMediaEngine mMediaEngine,
      IMeetingEngine mMeetingEngine, LocalPreview mLocalPreview, TempPersistent mTempPersistent) {
    return new MediaSettingService(serviceThread, workerThread, mMediaConfig, mMediaEngine, mMeetingEngine, mLocalPreview, mTempPersistent);
  }
}
