package com.evrebex.captain.fenranor.service.keyevent;

import android.content.Context;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.chat.ChatInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.pair.PairInfo;
import com.evrebex.captain.fenranor.service.app.maxmeconfig.IAppConfigService;
import com.evrebex.captain.fenranor.service.meeting.mediaconfig.IMediaConfigService;
import com.evrebex.captain.fenranor.service.meeting.menu.IMenuService;
import com.evrebex.captain.fenranor.service.meeting.pattern.IMeetingPatternService;
import com.evrebex.captain.fenranor.service.user.mediasetting.IMediaSettingService;
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService;

import d.a.a_2;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a HandleEventServiceImpl from sixteen holders. Each get() returns a fresh instance
 * because newInstance always calls new; nothing is cached in this class.
 */
public final class HandleEventServiceFactory implements c_2<HandleEventServiceImpl> {
  private final a_2<Context> appContextProvider;

  /**
   * serviceThread and workerThread share the type ScheduledExecutorService. Transposing them in
   * any of the four parameter lists still compiles, so the order serviceThread, workerThread has
   * to be kept by hand.
   */
  private final a_2<ScheduledExecutorService> serviceThreadProvider;

  private final a_2<ScheduledExecutorService> workerThreadProvider;

  private final a_2<AlertInfo> alertInfoProvider;

  private final a_2<IMediaConfigService> mediaConfigServiceProvider;

  /**
   * This is filled from the constructor parameter mControlServiceProvider; the names differ but it
   * is the same value.
   */
  private final a_2<IMeetingControlService> meetingControlServiceProvider;

  private final a_2<IMenuService> menuServiceProvider;

  private final a_2<MediaConfig> mediaConfigProvider;

  private final a_2<MenuInfo> menuInfoProvider;

  private final a_2<ChatInfo> chatInfoProvider;

  private final a_2<IAppConfigService> appConfigServiceProvider;

  private final a_2<IMediaSettingService> mediaSettingServiceProvider;

  private final a_2<IMeetingPatternService> meetingPatternServiceProvider;

  private final a_2<IMediaEngine> mediaEngineProvider;

  private final a_2<MeetingInfo> meetingInfoProvider;

  private final a_2<PairInfo> pairInfoProvider;

  public HandleEventServiceFactory(a_2<Context> mAppContextProvider,
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<AlertInfo> mAlertInfoProvider,
      a_2<IMediaConfigService> mMediaConfigServiceProvider,
      a_2<IMeetingControlService> mControlServiceProvider,
      a_2<IMenuService> mMenuServiceProvider,
      a_2<MediaConfig> mMediaConfigProvider,
      a_2<MenuInfo> mMenuInfoProvider,
      a_2<ChatInfo> mChatInfoProvider,
      a_2<IAppConfigService> mAppConfigServiceProvider,
      a_2<IMediaSettingService> mMediaSettingServiceProvider,
      a_2<IMeetingPatternService> mMeetingPatternServiceProvider,
      a_2<IMediaEngine> mMediaEngineProvider,
      a_2<MeetingInfo> mMeetingInfoProvider,
      a_2<PairInfo> mPairInfoProvider) {
    // This only stores references. A null holder is not detected here and surfaces as a
    // NullPointerException when get() dereferences it.
    this.appContextProvider = mAppContextProvider;
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.alertInfoProvider = mAlertInfoProvider;
    this.mediaConfigServiceProvider = mMediaConfigServiceProvider;
    this.meetingControlServiceProvider = mControlServiceProvider;
    this.menuServiceProvider = mMenuServiceProvider;
    this.mediaConfigProvider = mMediaConfigProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.chatInfoProvider = mChatInfoProvider;
    this.appConfigServiceProvider = mAppConfigServiceProvider;
    this.mediaSettingServiceProvider = mMediaSettingServiceProvider;
    this.meetingPatternServiceProvider = mMeetingPatternServiceProvider;
    this.mediaEngineProvider = mMediaEngineProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.pairInfoProvider = mPairInfoProvider;
  }

  @Override
  public HandleEventServiceImpl get() {
    // Arguments are evaluated left to right, so the sixteen holders are queried in this fixed
    // order on every call, and any holder with side effects sees that order.
    return newInstance(appContextProvider.get(), serviceThreadProvider.get(), workerThreadProvider.get(), alertInfoProvider.get(), mediaConfigServiceProvider.get(), meetingControlServiceProvider.get(), menuServiceProvider.get(), mediaConfigProvider.get(), menuInfoProvider.get(), chatInfoProvider.get(), appConfigServiceProvider.get(), mediaSettingServiceProvider.get(), meetingPatternServiceProvider.get(), mediaEngineProvider.get(), meetingInfoProvider.get(), pairInfoProvider.get());
  }

  /**
   * This is the static equivalent of the constructor. Its parameter list must stay in the same
   * order as both the constructor and newInstance.
   */
  public static HandleEventServiceFactory create(
      a_2<Context> mAppContextProvider,
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<AlertInfo> mAlertInfoProvider,
      a_2<IMediaConfigService> mMediaConfigServiceProvider,
      a_2<IMeetingControlService> mControlServiceProvider,
      a_2<IMenuService> mMenuServiceProvider,
      a_2<MediaConfig> mMediaConfigProvider,
      a_2<MenuInfo> mMenuInfoProvider,
      a_2<ChatInfo> mChatInfoProvider,
      a_2<IAppConfigService> mAppConfigServiceProvider,
      a_2<IMediaSettingService> mMediaSettingServiceProvider,
      a_2<IMeetingPatternService> mMeetingPatternServiceProvider,
      a_2<IMediaEngine> mMediaEngineProvider,
      a_2<MeetingInfo> mMeetingInfoProvider,
      a_2<PairInfo> mPairInfoProvider) {
    return new HandleEventServiceFactory(mAppContextProvider, serviceThreadProvider, workerThreadProvider, mAlertInfoProvider, mMediaConfigServiceProvider, mControlServiceProvider, mMenuServiceProvider, mMediaConfigProvider, mMenuInfoProvider, mChatInfoProvider, mAppConfigServiceProvider, mMediaSettingServiceProvider, mMeetingPatternServiceProvider, mMediaEngineProvider, mMeetingInfoProvider, mPairInfoProvider);
  }

  /**
   * This builds the service directly without holders. Most adjacent parameters have distinct
   * types, so the compiler catches most reorderings, but not a swap of the two executors.
   */
  public static HandleEventServiceImpl newInstance(Context mAppContext,
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread,
      AlertInfo mAlertInfo, IMediaConfigService mMediaConfigService,
      IMeetingControlService mControlService, IMenuService mMenuService,
      MediaConfig mMediaConfig, MenuInfo mMenuInfo, ChatInfo mChatInfo,
      IAppConfigService mAppConfigService, IMediaSettingService mMediaSettingService,
      IMeetingPatternService mMeetingPatternService, IMediaEngine mMediaEngine,
      MeetingInfo mMeetingInfo, PairInfo mPairInfo) {
    return new HandleEventServiceImpl(mAppContext, serviceThread, workerThread, mAlertInfo, mMediaConfigService, mControlService, mMenuService, mMediaConfig, mMenuInfo, mChatInfo, mAppConfigService, mMediaSettingService, mMeetingPatternService, mMediaEngine, mMeetingInfo, mPairInfo);
  }
}
