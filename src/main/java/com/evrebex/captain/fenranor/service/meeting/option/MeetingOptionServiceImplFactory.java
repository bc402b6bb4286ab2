/*
 * Builds MeetingOptionServiceImpl objects for Dagger by holding one Provider per constructor
 * dependency and resolving them only when get() is called. create() and the public constructor
 * just store the providers, so nothing is fetched while the factory is being wired. get() pulls a
 * value from ten providers and hands everything to newInstance(), which calls the service
 * constructor directly. The self uid is the one dependency passed on as its Provider rather than
 * as a resolved String, so the service reads it when it needs it instead of at construction.
 */
package com.evrebex.captain.fenranor.service.meeting.option;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;

import io.reactivex.Scheduler;

import java.util.concurrent.ScheduledExecutorService;

public final class MeetingOptionServiceImplFactory implements Factory<MeetingOptionServiceImpl> {
  /**
   * Supplies the Android Context that becomes the first constructor argument; like every field
   * here it is read only inside get().
   */
  private final Provider<Context> contextProvider;

  /**
   * The service and worker executors share the type ScheduledExecutorService, so swapping these
   * two fields or their positions in any call would still compile. Keep their order the same in
   * the constructor, create(), get() and newInstance().
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Scheduler> serviceSchedulerProvider;

  private final Provider<IMeetingEngine> meetingEngineProvider;

  private final Provider<IMediaEngine> mediaEngineProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<MeetingConfig> meetingConfigProvider;

  private final Provider<AlertInfo> alertInfoProvider;

  private final Provider<NetInfo> netInfoProvider;

  /**
   * Never resolved in this class: get() forwards the provider object itself, so the String is
   * fetched whenever the service calls get() on it, which can be after construction.
   */
  private final Provider<String> selfUidProvider;

  public MeetingOptionServiceImplFactory(Provider<Context> mContextProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Scheduler> mServiceSchedulerProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<IMediaEngine> mMediaEngineProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<MeetingConfig> mMeetingConfigProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<String> mSelfUidProvider) {
    this.contextProvider = mContextProvider;
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.serviceSchedulerProvider = mServiceSchedulerProvider;
    this.meetingEngineProvider = mMeetingEngineProvider;
    this.mediaEngineProvider = mMediaEngineProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.meetingConfigProvider = mMeetingConfigProvider;
    this.alertInfoProvider = mAlertInfoProvider;
    this.netInfoProvider = mNetInfoProvider;
    this.selfUidProvider = mSelfUidProvider;
  }

  /**
   * Each call runs newInstance(), which uses new, so every call returns a separate
   * MeetingOptionServiceImpl. The providers are queried again on every call, and whether they
   * return the same objects each time depends on how they were bound.
   */
  @Override
  public MeetingOptionServiceImpl get() {
    return newInstance(contextProvider.get(), serviceThreadProvider.get(), workerThreadProvider.get(), serviceSchedulerProvider.get(), meetingEngineProvider.get(), mediaEngineProvider.get(), meetingInfoProvider.get(), meetingConfigProvider.get(), alertInfoProvider.get(), netInfoProvider.get(), selfUidProvider);
  }

  /**
   * Static entry point that wraps the given providers without calling any of them; it does the
   * same as the public constructor.
   */
  public static MeetingOptionServiceImplFactory create(
      Provider<Context> mContextProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Scheduler> mServiceSchedulerProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<IMediaEngine> mMediaEngineProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<MeetingConfig> mMeetingConfigProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<String> mSelfUidProvider) {
    return new MeetingOptionServiceImplFactory(mContextProvider, serviceThreadProvider, workerThreadProvider, mServiceSchedulerProvider, mMeetingEngineProvider, mMediaEngineProvider, mMeetingInfoProvider, mMeetingConfigProvider, mAlertInfoProvider, mNetInfoProvider, mSelfUidProvider);
  }

  /**
   * Lets callers that already hold resolved values build the service without a factory. The
   * arguments go straight to the constructor in the same order, except mSelfUid, which stays a
   * Provider.
   */
  public static MeetingOptionServiceImpl newInstance(Context mContext,
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread,
      Scheduler mServiceScheduler, IMeetingEngine mMeetingEngine, IMediaEngine mMediaEngine,
      MeetingInfo mMeetingInfo, MeetingConfig mMeetingConfig, AlertInfo mAlertInfo,
      NetInfo mNetInfo, Provider<String> mSelfUid) {
    return new MeetingOptionServiceImpl(mContext, serviceThread, workerThread, mServiceScheduler, mMeetingEngine, mMediaEngine, mMeetingInfo, mMeetingConfig, mAlertInfo, mNetInfo, mSelfUid);
  }
}
