/*
 * Produces MeetingNetworkService objects for Dagger. The constructor or create stores six
 * providers. Each get call resolves every one of them once, in argument order, and passes the
 * values to newInstance, which calls the MeetingNetworkService constructor. Because nothing is
 * stored between calls, each get returns a fresh service holding whatever the providers yield at
 * that moment.
 */
package com.evrebex.captain.fenranor.service.meeting.network;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class MeetingNetworkServiceFactory implements Factory<MeetingNetworkService> {
  /**
   * Both executor providers have the same type; the service and worker threads are told apart only
   * by being the first and second arguments.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  /**
   * Supplies whichever Context the component binds; the factory forwards it without checking
   * whether it is an application or an activity context.
   */
  private final Provider<Context> contextProvider;

  private final Provider<IMediaEngine> mediaEngineProvider;

  private final Provider<IMeetingEngine> meetingEngineProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  public MeetingNetworkServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<IMediaEngine> mMediaEngineProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<MeetingInfo> mMeetingInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.contextProvider = mContextProvider;
    this.mediaEngineProvider = mMediaEngineProvider;
    this.meetingEngineProvider = mMeetingEngineProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
  }

  @Override
  public MeetingNetworkService get() {
    return newInstance(
        serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), mediaEngineProvider.get(), meetingEngineProvider.get(), meetingInfoProvider.get());
  }

  public static MeetingNetworkServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<IMediaEngine> mMediaEngineProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<MeetingInfo> mMeetingInfoProvider) {
    return new MeetingNetworkServiceFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mMediaEngineProvider, mMeetingEngineProvider, mMeetingInfoProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold the six values; the
   * argument order must match the service constructor.
   */
  public static MeetingNetworkService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Context mContext, IMediaEngine mMediaEngine,
      IMeetingEngine mMeetingEngine, MeetingInfo mMeetingInfo) {
    return new MeetingNetworkService(serviceThread, workerThread, mContext, mMediaEngine, mMeetingEngine, mMeetingInfo);
  }
}
