package com.evrebex.captain.fenranor.service.desktopshare;

import android.content.Context;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.service.meeting.desktopshare.IShareScreenService;
import com.evrebex.captain.fenranor.service.meeting.pattern.IMeetingPatternService;

import d.a.a_2;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a DesktopShareServiceImpl from nine holders. Each get() call yields a new instance,
 * because newInstance always calls new and nothing is cached here.
 */
public final class DesktopShareServiceFactory implements c_2<DesktopShareServiceImpl> {
  private final a_2<Context> appContextProvider;

  /**
   * This has the same element type as the worker-thread holder, so swapping the two still
   * compiles; keep serviceThread before workerThread in every parameter list.
   */
  private final a_2<ScheduledExecutorService> serviceThreadProvider;

  private final a_2<ScheduledExecutorService> workerThreadProvider;

  private final a_2<IShareScreenService> shareScreenServiceProvider;

  private final a_2<IMeetingPatternService> meetingPatternServiceProvider;

  private final a_2<AlertInfo> alertInfoProvider;

  private final a_2<IMeetingEngine> meetingEngineProvider;

  private final a_2<MeetingInfo> meetingInfoProvider;

  private final a_2<NetInfo> netInfoProvider;

  public DesktopShareServiceFactory(
      a_2<Context> mAppContextProvider,
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<IShareScreenService> mShareScreenServiceProvider,
      a_2<IMeetingPatternService> mMeetingPatternServiceProvider,
      a_2<AlertInfo> mAlertInfoProvider,
      a_2<IMeetingEngine> mMeetingEngineProvider,
      a_2<MeetingInfo> mMeetingInfoProvider,
      a_2<NetInfo> mNetInfoProvider) {
    // References are stored without null checks, so a null holder only fails once get() is called.
    this.appContextProvider = mAppContextProvider;
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.shareScreenServiceProvider = mShareScreenServiceProvider;
    this.meetingPatternServiceProvider = mMeetingPatternServiceProvider;
    this.alertInfoProvider = mAlertInfoProvider;
    this.meetingEngineProvider = mMeetingEngineProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.netInfoProvider = mNetInfoProvider;
  }

  @Override
  public DesktopShareServiceImpl get() {
    // Java evaluates these get() calls left to right, so the holders are queried in constructor
    // parameter order on every call.
    return newInstance(appContextProvider.get(), serviceThreadProvider.get(), workerThreadProvider.get(), shareScreenServiceProvider.get(), meetingPatternServiceProvider.get(), alertInfoProvider.get(), meetingEngineProvider.get(), meetingInfoProvider.get(), netInfoProvider.get());
  }

  public static DesktopShareServiceFactory create(
      a_2<Context> mAppContextProvider,
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<IShareScreenService> mShareScreenServiceProvider,
      a_2<IMeetingPatternService> mMeetingPatternServiceProvider,
      a_2<AlertInfo> mAlertInfoProvider,
      a_2<IMeetingEngine> mMeetingEngineProvider,
      a_2<MeetingInfo> mMeetingInfoProvider,
      a_2<NetInfo> mNetInfoProvider) {
    return new DesktopShareServiceFactory(mAppContextProvider, serviceThreadProvider, workerThreadProvider, mShareScreenServiceProvider, mMeetingPatternServiceProvider, mAlertInfoProvider, mMeetingEngineProvider, mMeetingInfoProvider, mNetInfoProvider);
  }

  /**
   * This lets callers that already hold the values build the service without holders. The argument
   * order must match the DesktopShareServiceImpl constructor exactly.
   */
  public static DesktopShareServiceImpl newInstance(Context mAppContext,
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread,
      IShareScreenService mShareScreenService, IMeetingPatternService mMeetingPatternService,
      AlertInfo mAlertInfo, IMeetingEngine mMeetingEngine, MeetingInfo mMeetingInfo,
      NetInfo mNetInfo) {
    return new DesktopShareServiceImpl(mAppContext, serviceThread, workerThread, mShareScreenService, mMeetingPatternService, mAlertInfo, mMeetingEngine, mMeetingInfo, mNetInfo);
  }
}
