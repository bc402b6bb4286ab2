/*
 * Dagger factory that builds a MeetingPresenter from twenty-one providers covering app, meeting,
 * UI and service objects. The constructor and create only store the providers. get() resolves
 * twenty of them into values and passes the self-uid provider through unresolved. It then hands
 * everything to newInstance, which calls the presenter constructor with the same positional order.
 */
package com.evrebex.captain.fenranor.ui.meeting;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.app.AppInfo;
import com.evrebex.captain.fenranor.model.app.ViewModeInfo;
import com.evrebex.captain.fenranor.model.banner.BannerInfo;
import com.evrebex.captain.fenranor.model.benefitinfo.BenefitInfo;
import com.evrebex.captain.fenranor.model.display.DisplayInfo;
import com.evrebex.captain.fenranor.model.mark.MarkInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.chat.ChatInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.pair.PairInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.app.sidebar.ISidebarService;
import com.evrebex.captain.fenranor.service.app.systemwriteboard.ISystemWriteboardService;
import com.evrebex.captain.fenranor.service.thirdpart.whiteboard.IWhiteboardService;
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService;

import javax.inject.Provider;

import io.reactivex.Observable;

/**
 * Holds one provider per presenter constructor argument. The field order, the parameter order of
 * the constructor and create, and the argument order in get() and newInstance all have to line up.
 */
public final class MeetingPresenter_Factory implements Factory<MeetingPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AppInfo> appInfoProvider;

  /**
   * Supplies a stream of meeting states, separate from the MeetingInfo object supplied below, and
   * the presenter receives both.
   */
  private final Provider<Observable<MeetingInfo.State>> meetingStateObservableProvider;

  private final Provider<BenefitInfo> benefitInfoProvider;

  private final Provider<ISidebarService> sidebarServiceProvider;

  private final Provider<ViewModeInfo> viewModeProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<BannerInfo> bannerInfoProvider;

  private final Provider<ISystemWriteboardService> systemWriteboardServiceProvider;

  private final Provider<MarkInfo> markInfoProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<IMeetingEngine> meetingEngineProvider;

  private final Provider<ChatInfo> chatInfoProvider;

  private final Provider<AlertInfo> alertInfoProvider;

  private final Provider<IMeetingControlService> meetingControlServiceProvider;

  private final Provider<DisplayInfo> displayInfoProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  private final Provider<PairInfo> pairInfoProvider;

  private final Provider<IWhiteboardService> whiteboardServiceProvider;

  /**
   * The only provider that get() does not resolve. The presenter receives the Provider<String>
   * itself, so it reads the uid whenever it calls get() on it, not once at construction.
   */
  private final Provider<String> selfUidProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is built until get(). Two
   * parameters of the same type, such as two infos, would compile if swapped, so the order must be
   * kept by hand.
   */
  public MeetingPresenter_Factory(Provider<Context> mContextProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<Observable<MeetingInfo.State>> mMeetingStateObservableProvider,
      Provider<BenefitInfo> mBenefitInfoProvider,
      Provider<ISidebarService> mSidebarServiceProvider,
      Provider<ViewModeInfo> mViewModeProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<BannerInfo> mBannerInfoProvider,
      Provider<ISystemWriteboardService> mSystemWriteboardServiceProvider,
      Provider<MarkInfo> mMarkInfoProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<ChatInfo> mChatInfoProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<IMeetingControlService> mMeetingControlServiceProvider,
      Provider<DisplayInfo> mDisplayInfoProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<PairInfo> mPairInfoProvider,
      Provider<IWhiteboardService> mWhiteboardServiceProvider,
      Provider<String> mSelfUidProvider) {
    this.contextProvider = mContextProvider;
    this.appInfoProvider = mAppInfoProvider;
    this.meetingStateObservableProvider = mMeetingStateObservableProvider;
    this.benefitInfoProvider = mBenefitInfoProvider;
    this.sidebarServiceProvider = mSidebarServiceProvider;
    this.viewModeProvider = mViewModeProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.bannerInfoProvider = mBannerInfoProvider;
    this.systemWriteboardServiceProvider = mSystemWriteboardServiceProvider;
    this.markInfoProvider = mMarkInfoProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.userInfoProvider = mUserInfoProvider;
    this.meetingEngineProvider = mMeetingEngineProvider;
    this.chatInfoProvider = mChatInfoProvider;
    this.alertInfoProvider = mAlertInfoProvider;
    this.meetingControlServiceProvider = mMeetingControlServiceProvider;
    this.displayInfoProvider = mDisplayInfoProvider;
    this.serverInfoProvider = mServerInfoProvider;
    this.pairInfoProvider = mPairInfoProvider;
    this.whiteboardServiceProvider = mWhiteboardServiceProvider;
    this.selfUidProvider = mSelfUidProvider;
  }

  @Override
  public MeetingPresenter get() {
    // Java evaluates these arguments left to right, so the providers are called in declaration
    // order from context to whiteboard service. If one throws, the later ones are not called and
    // no presenter is built. selfUidProvider is passed as is, without get(). Each call builds a
    // new presenter.
    return newInstance(contextProvider.get(), appInfoProvider.get(), meetingStateObservableProvider.get(), benefitInfoProvider.get(), sidebarServiceProvider.get(), viewModeProvider.get(), meetingInfoProvider.get(), bannerInfoProvider.get(), systemWriteboardServiceProvider.get(), markInfoProvider.get(), menuInfoProvider.get(), userInfoProvider.get(), meetingEngineProvider.get(), chatInfoProvider.get(), alertInfoProvider.get(), meetingControlServiceProvider.get(), displayInfoProvider.get(), serverInfoProvider.get(), pairInfoProvider.get(), whiteboardServiceProvider.get(), selfUidProvider);
  }

  /**
   * Static shortcut for the constructor with identical parameters and order, used where a factory
   * object is needed rather than a presenter.
   */
  public static MeetingPresenter_Factory create(Provider<Context> mContextProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<Observable<MeetingInfo.State>> mMeetingStateObservableProvider,
      Provider<BenefitInfo> mBenefitInfoProvider,
      Provider<ISidebarService> mSidebarServiceProvider,
      Provider<ViewModeInfo> mViewModeProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<BannerInfo> mBannerInfoProvider,
      Provider<ISystemWriteboardService> mSystemWriteboardServiceProvider,
      Provider<MarkInfo> mMarkInfoProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<ChatInfo> mChatInfoProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<IMeetingControlService> mMeetingControlServiceProvider,
      Provider<DisplayInfo> mDisplayInfoProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<PairInfo> mPairInfoProvider,
      Provider<IWhiteboardService> mWhiteboardServiceProvider,
      Provider<String> mSelfUidProvider) {
    return new MeetingPresenter_Factory(mContextProvider, mAppInfoProvider, mMeetingStateObservableProvider, mBenefitInfoProvider, mSidebarServiceProvider, mViewModeProvider, mMeetingInfoProvider, mBannerInfoProvider, mSystemWriteboardServiceProvider, mMarkInfoProvider, mMenuInfoProvider, mUserInfoProvider, mMeetingEngineProvider, mChatInfoProvider, mAlertInfoProvider, mMeetingControlServiceProvider, mDisplayInfoProvider, mServerInfoProvider, mPairInfoProvider, mWhiteboardServiceProvider, mSelfUidProvider);
  }

  /**
   * Unlike every other parameter, the last one is a Provider<String>, not a String. A direct
   * caller with only a fixed uid must wrap it in a provider that returns that string.
   */
  public static MeetingPresenter newInstance(Context mContext, AppInfo mAppInfo,
      Observable<MeetingInfo.State> mMeetingStateObservable, BenefitInfo mBenefitInfo,
      ISidebarService mSidebarService, ViewModeInfo mViewMode, MeetingInfo mMeetingInfo,
      BannerInfo mBannerInfo, ISystemWriteboardService mSystemWriteboardService, MarkInfo mMarkInfo,
      MenuInfo mMenuInfo, UserInfo mUserInfo, IMeetingEngine mMeetingEngine, ChatInfo mChatInfo,
      AlertInfo mAlertInfo, IMeetingControlService mMeetingControlService, DisplayInfo mDisplayInfo,
      ServerInfo mServerInfo, PairInfo mPairInfo, IWhiteboardService mWhiteboardService,
      Provider<String> mSelfUid) {
    // Forwards all twenty-one arguments by position. A constructor reorder on the presenter side
    // would need the same reorder here.
    return new MeetingPresenter(mContext, mAppInfo, mMeetingStateObservable, mBenefitInfo, mSidebarService, mViewMode, mMeetingInfo, mBannerInfo, mSystemWriteboardService, mMarkInfo, mMenuInfo, mUserInfo, mMeetingEngine, mChatInfo, mAlertInfo, mMeetingControlService, mDisplayInfo, mServerInfo, mPairInfo, mWhiteboardService, mSelfUid);
  }
}
