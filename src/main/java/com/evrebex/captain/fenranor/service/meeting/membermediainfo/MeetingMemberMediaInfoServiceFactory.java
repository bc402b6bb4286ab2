/*
 * Builds MeetingMemberMediaInfoService objects for Dagger. The constructor or create stores six
 * providers. Each get call resolves five of them and passes the results, along with the uid
 * provider itself, to newInstance, which calls the service constructor. Nothing is cached, so
 * every get yields a new service. newInstance can also be called directly with ready values,
 * skipping the providers.
 */
package com.evrebex.captain.fenranor.service.meeting.membermediainfo;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.model.app.ViewModeInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class MeetingMemberMediaInfoServiceFactory implements Factory<MeetingMemberMediaInfoService> {
  /**
   * The two executor providers share one type, so only their position in the constructor, create
   * and newInstance keeps the service thread apart from the worker thread; swapping the arguments
   * would still compile.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  /**
   * This provider is forwarded as it is rather than resolved in get, so building the service never
   * reads the uid; when and how often it is read is up to the service.
   */
  private final Provider<String> mSelfUidProvider;

  private final Provider<IMediaEngine> mediaEngineProvider;

  private final Provider<ViewModeInfo> viewModeProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  public MeetingMemberMediaInfoServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<String> mSelfUidProvider,
      Provider<IMediaEngine> mMediaEngineProvider,
      Provider<ViewModeInfo> mViewModeProvider,
      Provider<MeetingInfo> mMeetingInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.mSelfUidProvider = mSelfUidProvider;
    this.mediaEngineProvider = mMediaEngineProvider;
    this.viewModeProvider = mViewModeProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
  }

  @Override
  public MeetingMemberMediaInfoService get() {
    // Providers are resolved left to right in argument order, with one get call each per service
    // built; mSelfUidProvider is the one argument handed over unresolved.
    return newInstance(
        serviceThreadProvider.get(), workerThreadProvider.get(), mSelfUidProvider, mediaEngineProvider.get(), viewModeProvider.get(), meetingInfoProvider.get());
  }

  public static MeetingMemberMediaInfoServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<String> mSelfUidProvider,
      Provider<IMediaEngine> mMediaEngineProvider,
      Provider<ViewModeInfo> mViewModeProvider,
      Provider<MeetingInfo> mMeetingInfoProvider) {
    return new MeetingMemberMediaInfoServiceFactory(serviceThreadProvider, workerThreadProvider, mSelfUidProvider, mMediaEngineProvider, mViewModeProvider, mMeetingInfoProvider);
  }

  public static MeetingMemberMediaInfoService newInstance(
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Provider<String> mSelfUid, IMediaEngine mMediaEngine, ViewModeInfo mViewMode, MeetingInfo mMeetingInfo) {
    return new MeetingMemberMediaInfoService(serviceThread, workerThread, mSelfUid, mMediaEngine, mViewMode, mMeetingInfo);
  }
}
