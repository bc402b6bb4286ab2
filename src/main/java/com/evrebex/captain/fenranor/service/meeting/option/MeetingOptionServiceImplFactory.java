package com.evrebex.captain.fenranor.service.meeting.option;

import android.content.Context;

import d.a.a_2;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;

import io.reactivex.Scheduler;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a MeetingOptionServiceImpl from eleven injected holders. Every get() call constructs a
 * new service and queries the holders again for that instance.
 */
public final class MeetingOptionServiceImplFactory implements c_2<MeetingOptionServiceImpl> {
  private final a_2<Context> contextProvider;

  /**
   * serviceThread and workerThread share one type, so swapping them anywhere in this file still
   * compiles but hands the service the wrong executor. Keep both in the constructor's parameter
   * order.
   */
  private final a_2<ScheduledExecutorService> serviceThreadProvider;

  private final a_2<ScheduledExecutorService> workerThreadProvider;

  private final a_2<Scheduler> serviceSchedulerProvider;

  private final a_2<IMeetingEngine> meetingEngineProvider;

  private final a_2<IMediaEngine> mediaEngineProvider;

  private final a_2<MeetingInfo> meetingInfoProvider;

  private final a_2<MeetingConfig> meetingConfigProvider;

  private final a_2<AlertInfo> alertInfoProvider;

  private final a_2<NetInfo> netInfoProvider;

  private final a_2<String> selfUidProvider;

  public MeetingOptionServiceImplFactory(a_2<Context> mContextProvider,
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<Scheduler> mServiceSchedulerProvider,
      a_2<IMeetingEngine> mMeetingEngineProvider,
      a_2<IMediaEngine> mMediaEngineProvider,
      a_2<MeetingInfo> mMeetingInfoProvider,
      a_2<MeetingConfig> mMeetingConfigProvider,
      a_2<AlertInfo> mAlertInfoProvider,
      a_2<NetInfo> mNetInfoProvider,
      a_2<String> mSelfUidProvider) {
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

  @Override
  public MeetingOptionServiceImpl get() {
    // Java evaluates arguments left to right, so the holders are queried in parameter order, and
    // if one throws, no service is built. The uid holder is passed through unresolved, so this
    // factory never reads the uid itself.
    return newInstance(contextProvider.get(), serviceThreadProvider.get(), workerThreadProvider.get(), serviceSchedulerProvider.get(), meetingEngineProvider.get(), mediaEngineProvider.get(), meetingInfoProvider.get(), meetingConfigProvider.get(), alertInfoProvider.get(), netInfoProvider.get(), selfUidProvider);
  }

  public static MeetingOptionServiceImplFactory create(
      a_2<Context> mContextProvider,
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<Scheduler> mServiceSchedulerProvider,
      a_2<IMeetingEngine> mMeetingEngineProvider,
      a_2<IMediaEngine> mMediaEngineProvider,
      a_2<MeetingInfo> mMeetingInfoProvider,
      a_2<MeetingConfig> mMeetingConfigProvider,
      a_2<AlertInfo> mAlertInfoProvider,
      a_2<NetInfo> mNetInfoProvider,
      a_2<String> mSelfUidProvider) {
    return new MeetingOptionServiceImplFactory(mContextProvider, serviceThreadProvider, workerThreadProvider, mServiceSchedulerProvider, mMeetingEngineProvider, mMediaEngineProvider, mMeetingInfoProvider, mMeetingConfigProvider, mAlertInfoProvider, mNetInfoProvider, mSelfUidProvider);
  }

  /**
   * Takes resolved values, except the uid, which stays a holder to match the service constructor.
   */
  public static MeetingOptionServiceImpl newInstance(Context mContext,
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread,
      Scheduler mServiceScheduler, IMeetingEngine mMeetingEngine, IMediaEngine mMediaEngine,
      MeetingInfo mMeetingInfo, MeetingConfig mMeetingConfig, AlertInfo mAlertInfo,
      NetInfo mNetInfo, a_2<String> mSelfUid) {
    return new MeetingOptionServiceImpl(mContext, serviceThread, workerThread, mServiceScheduler, mMeetingEngine, mMediaEngine, mMeetingInfo, mMeetingConfig, mAlertInfo, mNetInfo, mSelfUid);
  }
}
