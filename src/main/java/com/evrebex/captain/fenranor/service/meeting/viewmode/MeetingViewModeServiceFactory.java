/*
 * Builds a MeetingViewModeService from eight injected dependencies through Dagger's Factory
 * contract. Providers are stored at construction. get resolves seven of them but forwards the
 * selfUid provider itself, unresolved, so the service receives a holder rather than a fixed
 * string. newInstance then calls the service constructor with the arguments in the same order.
 */
package com.evrebex.captain.fenranor.service.meeting.viewmode;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.app.ViewModeInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class MeetingViewModeServiceFactory implements Factory<MeetingViewModeService> {
  private final Provider<ScheduledExecutorService> serviceThread;

  private final Provider<ScheduledExecutorService> workerThread;

  private final Provider<String> selfUid;

  private final Provider<IMeetingEngine> meetingEngine;

  /**
   * viewModeInfo and viewMode have the same type and are forwarded as separate constructor
   * arguments, so keeping their order consistent in create, the constructor and newInstance is the
   * only thing that keeps them apart.
   */
  private final Provider<ViewModeInfo> viewModeInfo;

  private final Provider<AlertInfo> alertInfo;

  private final Provider<ViewModeInfo> viewMode;

  private final Provider<MeetingInfo> meetingInfo;

  public MeetingViewModeServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<String> mSelfUidProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<ViewModeInfo> mViewModeInfoProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<ViewModeInfo> mViewModeProvider,
      Provider<MeetingInfo> mMeetingInfoProvider) {
    // Stores the providers as given, with no null checks, and calls none of them here.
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
    // Calling get twice builds two services but hands both the same selfUid provider instance;
    // this factory never reads its value.
    return newInstance(serviceThread.get(), workerThread.get(), selfUid, meetingEngine.get(), viewModeInfo.get(), alertInfo.get(), viewMode.get(), meetingInfo.get());
  }

  public static MeetingViewModeServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<String> mSelfUidProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<ViewModeInfo> mViewModeInfoProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<ViewModeInfo> mViewModeProvider,
      Provider<MeetingInfo> mMeetingInfoProvider) {
    // Same as the constructor, with the parameters in the same order.
    return new MeetingViewModeServiceFactory(serviceThreadProvider, workerThreadProvider, mSelfUidProvider, mMeetingEngineProvider, mViewModeInfoProvider, mAlertInfoProvider, mViewModeProvider, mMeetingInfoProvider);
  }

  /**
   * Unlike the other parameters, selfUid is taken as a holder, so a direct caller must pass an
   * Provider<String> and not a String.
   */
  public static MeetingViewModeService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Provider<String> mSelfUid,
      IMeetingEngine mMeetingEngine, ViewModeInfo mViewModeInfo, AlertInfo mAlertInfo,
      ViewModeInfo mViewMode, MeetingInfo mMeetingInfo) {
    return new MeetingViewModeService(serviceThread, workerThread, mSelfUid, mMeetingEngine, mViewModeInfo, mAlertInfo, mViewMode, mMeetingInfo);
  }
}
