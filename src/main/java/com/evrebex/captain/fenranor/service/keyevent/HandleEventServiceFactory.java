/*
 * Supplies HandleEventServiceImpl objects to Dagger from sixteen dependency providers covering app
 * context, executors, configuration, menu, chat, media, meeting and pairing state. The constructor
 * and create store the providers. get resolves all sixteen in declaration order and forwards them
 * to newInstance, which passes them in the same order to the HandleEventServiceImpl constructor.
 * No instance is cached, so each get call builds a fresh service. Because several parameters have
 * similar names or share a type, the order of parameters across the constructor, create,
 * newInstance and the service constructor must match exactly.
 */
package com.evrebex.captain.fenranor.service.keyevent;

import android.content.Context;

import dagger.internal.Factory;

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

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class HandleEventServiceFactory implements Factory<HandleEventServiceImpl> {
  private final Provider<Context> appContextProvider;

  /**
   * Shares its type with workerThreadProvider, so the compiler cannot catch the two being swapped.
   * Only their position in the argument lists keeps the service thread and the worker thread
   * apart.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<AlertInfo> alertInfoProvider;

  /**
   * Holds the IMediaConfigService provider. It is separate from mediaConfigProvider, which
   * supplies the MediaConfig object itself, and the two have different types, so mixing them up
   * fails to compile.
   */
  private final Provider<IMediaConfigService> mediaConfigServiceProvider;

  /**
   * Filled from the constructor parameter mControlServiceProvider. The differing name matters only
   * when reading the code; the value is passed on in the sixth position.
   */
  private final Provider<IMeetingControlService> meetingControlServiceProvider;

  private final Provider<IMenuService> menuServiceProvider;

  private final Provider<MediaConfig> mediaConfigProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  private final Provider<ChatInfo> chatInfoProvider;

  private final Provider<IAppConfigService> appConfigServiceProvider;

  private final Provider<IMediaSettingService> mediaSettingServiceProvider;

  private final Provider<IMeetingPatternService> meetingPatternServiceProvider;

  private final Provider<IMediaEngine> mediaEngineProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<PairInfo> pairInfoProvider;

  /**
   * Stores the sixteen providers without calling any of them, so dependency resolution is
   * postponed until get.
   */
  public HandleEventServiceFactory(Provider<Context> mAppContextProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<IMediaConfigService> mMediaConfigServiceProvider,
      Provider<IMeetingControlService> mControlServiceProvider,
      Provider<IMenuService> mMenuServiceProvider,
      Provider<MediaConfig> mMediaConfigProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<ChatInfo> mChatInfoProvider,
      Provider<IAppConfigService> mAppConfigServiceProvider,
      Provider<IMediaSettingService> mMediaSettingServiceProvider,
      Provider<IMeetingPatternService> mMeetingPatternServiceProvider,
      Provider<IMediaEngine> mMediaEngineProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<PairInfo> mPairInfoProvider) {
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
    // Calls each provider once per get, left to right. If any provider throws, the exception
    // propagates and no HandleEventServiceImpl is created, though providers called before it may
    // already have produced values.
    return newInstance(appContextProvider.get(), serviceThreadProvider.get(), workerThreadProvider.get(), alertInfoProvider.get(), mediaConfigServiceProvider.get(), meetingControlServiceProvider.get(), menuServiceProvider.get(), mediaConfigProvider.get(), menuInfoProvider.get(), chatInfoProvider.get(), appConfigServiceProvider.get(), mediaSettingServiceProvider.get(), meetingPatternServiceProvider.get(), mediaEngineProvider.get(), meetingInfoProvider.get(), pairInfoProvider.get());
  }

  /**
   * Returns a new factory over the same providers and is equivalent to the constructor. Its
   * parameter order is the same sixteen-slot order used everywhere else in this class.
   */
  public static HandleEventServiceFactory create(
      Provider<Context> mAppContextProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<IMediaConfigService> mMediaConfigServiceProvider,
      Provider<IMeetingControlService> mControlServiceProvider,
      Provider<IMenuService> mMenuServiceProvider,
      Provider<MediaConfig> mMediaConfigProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<ChatInfo> mChatInfoProvider,
      Provider<IAppConfigService> mAppConfigServiceProvider,
      Provider<IMediaSettingService> mMediaSettingServiceProvider,
      Provider<IMeetingPatternService> mMeetingPatternServiceProvider,
      Provider<IMediaEngine> mMediaEngineProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<PairInfo> mPairInfoProvider) {
    return new HandleEventServiceFactory(mAppContextProvider, serviceThreadProvider, workerThreadProvider, mAlertInfoProvider, mMediaConfigServiceProvider, mControlServiceProvider, mMenuServiceProvider, mMediaConfigProvider, mMenuInfoProvider, mChatInfoProvider, mAppConfigServiceProvider, mMediaSettingServiceProvider, mMeetingPatternServiceProvider, mMediaEngineProvider, mMeetingInfoProvider, mPairInfoProvider);
  }

  /**
   * Passes resolved values by position straight to the HandleEventServiceImpl constructor. Nothing
   * is checked for null here, so a null value arrives at the constructor unchanged.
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
