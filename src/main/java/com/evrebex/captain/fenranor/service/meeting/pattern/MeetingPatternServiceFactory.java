package com.evrebex.captain.fenranor.service.meeting.pattern;

import android.app.Activity;
import android.content.Context;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.app.AppInfo;
import com.evrebex.captain.fenranor.model.benefitinfo.BenefitInfo;
import com.evrebex.captain.fenranor.model.mark.MarkInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.model.screencastsdk.ScreenCastSDKInfo;
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo;
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.meeting.desktopshare.IShareScreenService;
import com.evrebex.captain.fenranor.service.thirdpart.whiteboard.IWhiteboardService;

import d.a.a_2;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a MeetingPatternService from twenty-two injected holders. Every get() resolves them again
 * and constructs a new service.
 */
public final class MeetingPatternServiceFactory implements c_2<MeetingPatternService> {
  private final a_2<Context> contextProvider;

  private final a_2<ScheduledExecutorService> serviceThreadProvider;

  /**
   * This has the same type as serviceThreadProvider. A swap here, in create or in newInstance
   * compiles but gives the service the wrong executor.
   */
  private final a_2<ScheduledExecutorService> workerThreadProvider;

  private final a_2<Scheduler> serviceSchedulerProvider;

  private final a_2<MeetingInfo> meetingInfoProvider;

  private final a_2<SettingConfigInfo> settingConfigInfoProvider;

  private final a_2<ShareScreenInfo> shareScreenInfoProvider;

  private final a_2<ScreenCastSDKInfo> screenCastSDKInfoProvider;

  private final a_2<BenefitInfo> benefitInfoProvider;

  private final a_2<IMeetingEngine> meetingEngineProvider;

  private final a_2<NetInfo> netInfoProvider;

  private final a_2<MarkInfo> markInfoProvider;

  private final a_2<MenuInfo> menuInfoProvider;

  private final a_2<UserInfo> userInfoProvider;

  private final a_2<AlertInfo> alertInfoProvider;

  private final a_2<AppInfo> appInfoProvider;

  private final a_2<IWhiteboardService> whiteboardServiceProvider;

  /**
   * This holder is kept all the way to the service. get() passes it unresolved, so the uid is not
   * read when the service is built.
   */
  private final a_2<String> selfUidProvider;

  /**
   * This is also handed over unresolved, together with the selfUid holder. They are the only two
   * inputs this factory never calls get() on. The WeakReference inside does not by itself keep the
   * Activity reachable.
   */
  private final a_2<WeakReference<Activity>> currentActivityProvider;

  /**
   * This is resolved once per get(), so the service receives whichever Observable the holder
   * returns at that moment.
   */
  private final a_2<Observable<MeetingInfo.State>> meetingStateObservableProvider;

  private final a_2<Observable<Integer>> shareScreenErrorObservableProvider;

  private final a_2<IShareScreenService> shareScreenServiceProvider;

  public MeetingPatternServiceFactory(a_2<Context> mContextProvider,
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<Scheduler> mServiceSchedulerProvider,
      a_2<MeetingInfo> mMeetingInfoProvider,
      a_2<SettingConfigInfo> mSettingConfigInfoProvider,
      a_2<ShareScreenInfo> mShareScreenInfoProvider,
      a_2<ScreenCastSDKInfo> mScreenCastSDKInfoProvider,
      a_2<BenefitInfo> mBenefitInfoProvider,
      a_2<IMeetingEngine> mMeetingEngineProvider,
      a_2<NetInfo> mNetInfoProvider,
      a_2<MarkInfo> mMarkInfoProvider,
      a_2<MenuInfo> mMenuInfoProvider,
      a_2<UserInfo> mUserInfoProvider,
      a_2<AlertInfo> mAlertInfoProvider,
      a_2<AppInfo> mAppInfoProvider,
      a_2<IWhiteboardService> mWhiteboardServiceProvider,
      a_2<String> mSelfUidProvider,
      a_2<WeakReference<Activity>> mCurrentActivityProvider,
      a_2<Observable<MeetingInfo.State>> mMeetingStateObservableProvider,
      a_2<Observable<Integer>> mShareScreenErrorObservableProvider,
      a_2<IShareScreenService> mShareScreenServiceProvider) {
    this.contextProvider = mContextProvider;
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.serviceSchedulerProvider = mServiceSchedulerProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.settingConfigInfoProvider = mSettingConfigInfoProvider;
    this.shareScreenInfoProvider = mShareScreenInfoProvider;
    this.screenCastSDKInfoProvider = mScreenCastSDKInfoProvider;
    this.benefitInfoProvider = mBenefitInfoProvider;
    this.meetingEngineProvider = mMeetingEngineProvider;
    this.netInfoProvider = mNetInfoProvider;
    this.markInfoProvider = mMarkInfoProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.userInfoProvider = mUserInfoProvider;
    this.alertInfoProvider = mAlertInfoProvider;
    this.appInfoProvider = mAppInfoProvider;
    this.whiteboardServiceProvider = mWhiteboardServiceProvider;
    this.selfUidProvider = mSelfUidProvider;
    this.currentActivityProvider = mCurrentActivityProvider;
    this.meetingStateObservableProvider = mMeetingStateObservableProvider;
    this.shareScreenErrorObservableProvider = mShareScreenErrorObservableProvider;
    this.shareScreenServiceProvider = mShareScreenServiceProvider;
  }

  @Override
  public MeetingPatternService get() {
    // Twenty holders are resolved left to right. If one throws, construction stops and the values
    // resolved before it are dropped. The eighteenth and nineteenth arguments pass the holders
    // themselves, matching the a_2 parameters of newInstance.
    return newInstance(contextProvider.get(), serviceThreadProvider.get(), workerThreadProvider.get(), serviceSchedulerProvider.get(), meetingInfoProvider.get(), settingConfigInfoProvider.get(), shareScreenInfoProvider.get(), screenCastSDKInfoProvider.get(), benefitInfoProvider.get(), meetingEngineProvider.get(), netInfoProvider.get(), markInfoProvider.get(), menuInfoProvider.get(), userInfoProvider.get(), alertInfoProvider.get(), appInfoProvider.get(), whiteboardServiceProvider.get(), selfUidProvider, currentActivityProvider, meetingStateObservableProvider.get(), shareScreenErrorObservableProvider.get(), shareScreenServiceProvider.get());
  }

  public static MeetingPatternServiceFactory create(
      a_2<Context> mContextProvider,
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<Scheduler> mServiceSchedulerProvider,
      a_2<MeetingInfo> mMeetingInfoProvider,
      a_2<SettingConfigInfo> mSettingConfigInfoProvider,
      a_2<ShareScreenInfo> mShareScreenInfoProvider,
      a_2<ScreenCastSDKInfo> mScreenCastSDKInfoProvider,
      a_2<BenefitInfo> mBenefitInfoProvider,
      a_2<IMeetingEngine> mMeetingEngineProvider,
      a_2<NetInfo> mNetInfoProvider,
      a_2<MarkInfo> mMarkInfoProvider,
      a_2<MenuInfo> mMenuInfoProvider,
      a_2<UserInfo> mUserInfoProvider,
      a_2<AlertInfo> mAlertInfoProvider,
      a_2<AppInfo> mAppInfoProvider,
      a_2<IWhiteboardService> mWhiteboardServiceProvider,
      a_2<String> mSelfUidProvider,
      a_2<WeakReference<Activity>> mCurrentActivityProvider,
      a_2<Observable<MeetingInfo.State>> mMeetingStateObservableProvider,
      a_2<Observable<Integer>> mShareScreenErrorObservableProvider,
      a_2<IShareScreenService> mShareScreenServiceProvider) {
    return new MeetingPatternServiceFactory(mContextProvider, serviceThreadProvider, workerThreadProvider, mServiceSchedulerProvider, mMeetingInfoProvider, mSettingConfigInfoProvider, mShareScreenInfoProvider, mScreenCastSDKInfoProvider, mBenefitInfoProvider, mMeetingEngineProvider, mNetInfoProvider, mMarkInfoProvider, mMenuInfoProvider, mUserInfoProvider, mAlertInfoProvider, mAppInfoProvider, mWhiteboardServiceProvider, mSelfUidProvider, mCurrentActivityProvider, mMeetingStateObservableProvider, mShareScreenErrorObservableProvider, mShareScreenServiceProvider);
  }

  /**
   * The signature is mixed. Most parameters are resolved values, but mSelfUid and
   * mCurrentActivityProvider stay holders, so direct callers must wrap those two.
   */
  public static MeetingPatternService newInstance(Context mContext,
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread,
      Scheduler mServiceScheduler, MeetingInfo mMeetingInfo, SettingConfigInfo mSettingConfigInfo,
      ShareScreenInfo mShareScreenInfo, ScreenCastSDKInfo mScreenCastSDKInfo,
      BenefitInfo mBenefitInfo, IMeetingEngine mMeetingEngine, NetInfo mNetInfo,
      MarkInfo mMarkInfo, MenuInfo mMenuInfo, UserInfo mUserInfo, AlertInfo mAlertInfo,
      AppInfo mAppInfo, IWhiteboardService mWhiteboardService, a_2<String> mSelfUid,
      a_2<WeakReference<Activity>> mCurrentActivityProvider,
      Observable<MeetingInfo.State> mMeetingStateObservable,
      Observable<Integer> mShareScreenErrorObservable, IShareScreenService mShareScreenService) {
    return new MeetingPatternService(mContext, serviceThread, workerThread, mServiceScheduler, mMeetingInfo, mSettingConfigInfo, mShareScreenInfo, mScreenCastSDKInfo, mBenefitInfo, mMeetingEngine, mNetInfo, mMarkInfo, mMenuInfo, mUserInfo, mAlertInfo, mAppInfo, mWhiteboardService, mSelfUid, mCurrentActivityProvider, mMeetingStateObservable, mShareScreenErrorObservable, mShareScreenService);
  }
}
