/*
 * Builds MeetingPatternService objects for Dagger from twenty-two providers covering threads,
 * meeting models, engines, services and two RxJava Observables. The constructor and create() only
 * store the providers. get() resolves twenty of them and forwards the self-uid and
 * current-activity providers unresolved, so the service reads those values when it needs them
 * rather than at construction. newInstance() then calls the constructor with every argument in the
 * same order as the fields.
 */
package com.evrebex.captain.fenranor.service.meeting.pattern;

import android.app.Activity;
import android.content.Context;

import dagger.internal.Factory;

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

import javax.inject.Provider;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

public final class MeetingPatternServiceFactory implements Factory<MeetingPatternService> {
  private final Provider<Context> contextProvider;

  /**
   * The service and worker executors share a type, so their order must match in every signature
   * here; a swap would compile and only misbehave at run time.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Scheduler> serviceSchedulerProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<SettingConfigInfo> settingConfigInfoProvider;

  private final Provider<ShareScreenInfo> shareScreenInfoProvider;

  private final Provider<ScreenCastSDKInfo> screenCastSDKInfoProvider;

  private final Provider<BenefitInfo> benefitInfoProvider;

  private final Provider<IMeetingEngine> meetingEngineProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<MarkInfo> markInfoProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<AlertInfo> alertInfoProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<IWhiteboardService> whiteboardServiceProvider;

  /**
   * Never resolved in this class; get() forwards the Provider itself, so the String is read by the
   * service on demand.
   */
  private final Provider<String> selfUidProvider;

  /**
   * Also forwarded unresolved. The Activity is held in a WeakReference, so once that Activity has
   * been collected, the reference's get() returns null.
   */
  private final Provider<WeakReference<Activity>> currentActivityProvider;

  /**
   * The Observable object is resolved once per get(). The service receives the stream itself, and
   * MeetingInfo.State values reach it only through a subscription.
   */
  private final Provider<Observable<MeetingInfo.State>> meetingStateObservableProvider;

  /**
   * Integer stream resolved the same way as the meeting-state stream. The two Observables differ
   * in their type arguments, so unlike the two executors the compiler rejects a swap.
   */
  private final Provider<Observable<Integer>> shareScreenErrorObservableProvider;

  /**
   * Resolved eagerly, so every MeetingPatternService built here also obtains an
   * IShareScreenService from this provider at construction.
   */
  private final Provider<IShareScreenService> shareScreenServiceProvider;

  public MeetingPatternServiceFactory(Provider<Context> mContextProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Scheduler> mServiceSchedulerProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<SettingConfigInfo> mSettingConfigInfoProvider,
      Provider<ShareScreenInfo> mShareScreenInfoProvider,
      Provider<ScreenCastSDKInfo> mScreenCastSDKInfoProvider,
      Provider<BenefitInfo> mBenefitInfoProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<MarkInfo> mMarkInfoProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<IWhiteboardService> mWhiteboardServiceProvider,
      Provider<String> mSelfUidProvider,
      Provider<WeakReference<Activity>> mCurrentActivityProvider,
      Provider<Observable<MeetingInfo.State>> mMeetingStateObservableProvider,
      Provider<Observable<Integer>> mShareScreenErrorObservableProvider,
      Provider<IShareScreenService> mShareScreenServiceProvider) {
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

  /**
   * Each call creates a new MeetingPatternService and queries twenty providers. The later
   * arguments mix resolved values with raw providers, so when adding a dependency, check whether
   * the constructor expects the value or its Provider.
   */
  @Override
  public MeetingPatternService get() {
    return newInstance(contextProvider.get(), serviceThreadProvider.get(), workerThreadProvider.get(), serviceSchedulerProvider.get(), meetingInfoProvider.get(), settingConfigInfoProvider.get(), shareScreenInfoProvider.get(), screenCastSDKInfoProvider.get(), benefitInfoProvider.get(), meetingEngineProvider.get(), netInfoProvider.get(), markInfoProvider.get(), menuInfoProvider.get(), userInfoProvider.get(), alertInfoProvider.get(), appInfoProvider.get(), whiteboardServiceProvider.get(), selfUidProvider, currentActivityProvider, meetingStateObservableProvider.get(), shareScreenErrorObservableProvider.get(), shareScreenServiceProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the providers without calling any of them.
   */
  public static MeetingPatternServiceFactory create(
      Provider<Context> mContextProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Scheduler> mServiceSchedulerProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<SettingConfigInfo> mSettingConfigInfoProvider,
      Provider<ShareScreenInfo> mShareScreenInfoProvider,
      Provider<ScreenCastSDKInfo> mScreenCastSDKInfoProvider,
      Provider<BenefitInfo> mBenefitInfoProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<MarkInfo> mMarkInfoProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<IWhiteboardService> mWhiteboardServiceProvider,
      Provider<String> mSelfUidProvider,
      Provider<WeakReference<Activity>> mCurrentActivityProvider,
      Provider<Observable<MeetingInfo.State>> mMeetingStateObservableProvider,
      Provider<Observable<Integer>> mShareScreenErrorObservableProvider,
      Provider<IShareScreenService> mShareScreenServiceProvider) {
    return new MeetingPatternServiceFactory(mContextProvider, serviceThreadProvider, workerThreadProvider, mServiceSchedulerProvider, mMeetingInfoProvider, mSettingConfigInfoProvider, mShareScreenInfoProvider, mScreenCastSDKInfoProvider, mBenefitInfoProvider, mMeetingEngineProvider, mNetInfoProvider, mMarkInfoProvider, mMenuInfoProvider, mUserInfoProvider, mAlertInfoProvider, mAppInfoProvider, mWhiteboardServiceProvider, mSelfUidProvider, mCurrentActivityProvider, mMeetingStateObservableProvider, mShareScreenErrorObservableProvider, mShareScreenServiceProvider);
  }

  /**
   * Builds the service from resolved values. mSelfUid and mCurrentActivityProvider remain
   * Providers here too, so callers working without Dagger must still wrap those two themselves.
   */
  public static MeetingPatternService newInstance(Context mContext,
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread,
      Scheduler mServiceScheduler, MeetingInfo mMeetingInfo, SettingConfigInfo mSettingConfigInfo,
      ShareScreenInfo mShareScreenInfo, ScreenCastSDKInfo mScreenCastSDKInfo,
      BenefitInfo mBenefitInfo, IMeetingEngine mMeetingEngine, NetInfo mNetInfo,
      MarkInfo mMarkInfo, MenuInfo mMenuInfo, UserInfo mUserInfo, AlertInfo mAlertInfo,
      AppInfo mAppInfo, IWhiteboardService mWhiteboardService, Provider<String> mSelfUid,
      Provider<WeakReference<Activity>> mCurrentActivityProvider,
      Observable<MeetingInfo.State> mMeetingStateObservable,
      Observable<Integer> mShareScreenErrorObservable, IShareScreenService mShareScreenService) {
    return new MeetingPatternService(mContext, serviceThread, workerThread, mServiceScheduler, mMeetingInfo, mSettingConfigInfo, mShareScreenInfo, mScreenCastSDKInfo, mBenefitInfo, mMeetingEngine, mNetInfo, mMarkInfo, mMenuInfo, mUserInfo, mAlertInfo, mAppInfo, mWhiteboardService, mSelfUid, mCurrentActivityProvider, mMeetingStateObservable, mShareScreenErrorObservable, mShareScreenService);
  }
}
