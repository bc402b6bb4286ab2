package com.evrebex.captain.fenranor.service.meeting.viewmode;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.app.ViewModeInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;

import d.a.a_2;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a MeetingViewModeService. The holders are stored and resolved only when get() runs.
 */
public final class MeetingViewModeServiceFactory implements c_2<MeetingViewModeService> {
  private final a_2<ScheduledExecutorService> serviceThread;

  private final a_2<ScheduledExecutorService> workerThread;

  /**
   * This holder is passed to the service unresolved, so its String is read whenever the service
   * asks for it, not when get() runs.
   */
  private final a_2<String> selfUid;

  private final a_2<IMeetingEngine> meetingEngine;

  private final a_2<ViewModeInfo> viewModeInfo;

  private final a_2<AlertInfo> alertInfo;

  /**
   * viewMode has the same type as viewModeInfo. Swapping these two, or serviceThread and
   * workerThread, still compiles but passes the wrong object.
   */
  private final a_2<ViewModeInfo> viewMode;

  private final a_2<MeetingInfo> meetingInfo;

  public MeetingViewModeServiceFactory(
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<String> mSelfUidProvider,
      a_2<IMeetingEngine> mMeetingEngineProvider,
      a_2<ViewModeInfo> mViewModeInfoProvider,
      a_2<AlertInfo> mAlertInfoProvider,
      a_2<ViewModeInfo> mViewModeProvider,
      a_2<MeetingInfo> mMeetingInfoProvider) {
    this.serviceThread = serviceThreadProvider;
    this.workerThread = workerThreadProvider;
    this.selfUid = mSelfUidProvider;
    this.meetingEngine = mMeetingEngineProvider;
    this.viewModeInfo = mViewModeInfoProvider;
    this.alertInfo = mAlertInfoProvider;
    this.viewMode = mViewModeProvider;
    this.meetingInfo = mMeetingInfoProvider;
  }

  @Override
  public MeetingViewModeService get() {
    // Every holder except selfUid is resolved here, left to right. Each call builds a new service.
    return newInstance(serviceThread.get(), workerThread.get(), selfUid, meetingEngine.get(), viewModeInfo.get(), alertInfo.get(), viewMode.get(), meetingInfo.get());
  }

  public static MeetingViewModeServiceFactory create(
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<String> mSelfUidProvider,
      a_2<IMeetingEngine> mMeetingEngineProvider,
      a_2<ViewModeInfo> mViewModeInfoProvider,
      a_2<AlertInfo> mAlertInfoProvider,
      a_2<ViewModeInfo> mViewModeProvider,
      a_2<MeetingInfo> mMeetingInfoProvider) {
    return new MeetingViewModeServiceFactory(serviceThreadProvider, workerThreadProvider, mSelfUidProvider, mMeetingEngineProvider, mViewModeInfoProvider, mAlertInfoProvider, mViewModeProvider, mMeetingInfoProvider);
  }

  /**
   * Unlike the other parameters, selfUid is taken as a holder, so a direct caller must pass an
   * a_2<String> and not a String.
   */
  public static MeetingViewModeService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, a_2<String> mSelfUid,
      IMeetingEngine mMeetingEngine, ViewModeInfo mViewModeInfo, AlertInfo mAlertInfo,
      ViewModeInfo mViewMode, MeetingInfo mMeetingInfo) {
    return new MeetingViewModeService(serviceThread, workerThread, mSelfUid, mMeetingEngine, mViewModeInfo, mAlertInfo, mViewMode, mMeetingInfo);
  }
}
