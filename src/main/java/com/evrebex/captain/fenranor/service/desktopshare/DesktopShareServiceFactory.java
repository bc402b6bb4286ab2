/*
 * Supplies DesktopShareServiceImpl objects to Dagger from nine dependency providers. The
 * constructor and create only store the providers. get resolves each one and passes the results to
 * newInstance, which calls the DesktopShareServiceImpl constructor with them in the same order.
 * get keeps no cached instance, so every call builds a new service from whatever the providers
 * return at that moment. newInstance can also be called directly with values that are already
 * resolved, skipping the providers.
 */
package com.evrebex.captain.fenranor.service.desktopshare;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.service.meeting.desktopshare.IShareScreenService;
import com.evrebex.captain.fenranor.service.meeting.pattern.IMeetingPatternService;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class DesktopShareServiceFactory implements Factory<DesktopShareServiceImpl> {
  private final Provider<Context> appContextProvider;

  /**
   * This field and workerThreadProvider share the type Provider<ScheduledExecutorService>, so only
   * their position tells them apart. Swapping them at any call site still compiles but hands the
   * service its two executors the wrong way round.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<IShareScreenService> shareScreenServiceProvider;

  private final Provider<IMeetingPatternService> meetingPatternServiceProvider;

  private final Provider<AlertInfo> alertInfoProvider;

  private final Provider<IMeetingEngine> meetingEngineProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<NetInfo> netInfoProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs. The
   * parameter order must stay the same as in create and newInstance.
   */
  public DesktopShareServiceFactory(
      Provider<Context> mAppContextProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<IShareScreenService> mShareScreenServiceProvider,
      Provider<IMeetingPatternService> mMeetingPatternServiceProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<NetInfo> mNetInfoProvider) {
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
    // Java evaluates these arguments left to right, so the providers are queried in this order. If
    // one of them throws, the exception propagates and no service is constructed, although
    // providers called earlier may already have produced their values.
    return newInstance(appContextProvider.get(), serviceThreadProvider.get(), workerThreadProvider.get(), shareScreenServiceProvider.get(), meetingPatternServiceProvider.get(), alertInfoProvider.get(), meetingEngineProvider.get(), meetingInfoProvider.get(), netInfoProvider.get());
  }

  /**
   * Returns a new factory wrapping the same nine providers and behaves exactly like calling the
   * constructor directly.
   */
  public static DesktopShareServiceFactory create(
      Provider<Context> mAppContextProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<IShareScreenService> mShareScreenServiceProvider,
      Provider<IMeetingPatternService> mMeetingPatternServiceProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<NetInfo> mNetInfoProvider) {
    return new DesktopShareServiceFactory(mAppContextProvider, serviceThreadProvider, workerThreadProvider, mShareScreenServiceProvider, mMeetingPatternServiceProvider, mAlertInfoProvider, mMeetingEngineProvider, mMeetingInfoProvider, mNetInfoProvider);
  }

  /**
   * Passes already-resolved values by position to the DesktopShareServiceImpl constructor. Nothing
   * is checked for null here, so a null value reaches that constructor unchanged.
   */
  public static DesktopShareServiceImpl newInstance(Context mAppContext,
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread,
      IShareScreenService mShareScreenService, IMeetingPatternService mMeetingPatternService,
      AlertInfo mAlertInfo, IMeetingEngine mMeetingEngine, MeetingInfo mMeetingInfo,
      NetInfo mNetInfo) {
    return new DesktopShareServiceImpl(mAppContext, serviceThread, workerThread, mShareScreenService, mMeetingPatternService, mAlertInfo, mMeetingEngine, mMeetingInfo, mNetInfo);
  }
}
