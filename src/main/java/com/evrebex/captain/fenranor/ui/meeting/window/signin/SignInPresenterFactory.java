/*
 * Builds SignInPresenter instances for Dagger from eight providers: the Context, menu, meeting,
 * server, user, sign-in and network data, plus the meeting aggregate service. The constructor and
 * create only store the providers, and nothing is resolved until get runs. Each get call asks
 * every provider once, in constructor order, and passes the results to newInstance. newInstance
 * then calls the SignInPresenter constructor with them in that same order.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.signin;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingSignInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.meeting.aggregate.IMeetingAggregateService;

import javax.inject.Provider;

public final class SignInPresenterFactory implements Factory<SignInPresenter> {
  /**
   * These are held unresolved and are called only inside get. Whether two presenters share these
   * objects depends on what each provider returns from its own get, not on this factory.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<MeetingSignInfo> meetingSignInfoProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<IMeetingAggregateService> meetingAggregateServiceProvider;

  public SignInPresenterFactory(
      Provider<Context> mContextProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<MeetingSignInfo> mMeetingSignInfoProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<IMeetingAggregateService> meetingAggregateServiceProvider) {
    this.contextProvider = mContextProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.serverInfoProvider = mServerInfoProvider;
    this.userInfoProvider = mUserInfoProvider;
    this.meetingSignInfoProvider = mMeetingSignInfoProvider;
    this.netInfoProvider = mNetInfoProvider;
    this.meetingAggregateServiceProvider = meetingAggregateServiceProvider;
  }

  @Override
  public SignInPresenter get() {
    // Every provider is resolved on each call, so a provider that throws stops construction and no
    // presenter is returned. The argument order matches the SignInPresenter constructor
    // parameters.
    return newInstance(
        contextProvider.get(), menuInfoProvider.get(), meetingInfoProvider.get(), serverInfoProvider.get(), userInfoProvider.get(), meetingSignInfoProvider.get(), netInfoProvider.get(), meetingAggregateServiceProvider.get());
  }

  /**
   * Passes the eight providers unchanged, in the same order, to the constructor and returns a new
   * factory on each call.
   */
  public static SignInPresenterFactory create(
      Provider<Context> mContextProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<MeetingSignInfo> mMeetingSignInfoProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<IMeetingAggregateService> meetingAggregateServiceProvider) {
    return new SignInPresenterFactory(
        mContextProvider, mMenuInfoProvider, mMeetingInfoProvider, mServerInfoProvider, mUserInfoProvider, mMeetingSignInfoProvider, mNetInfoProvider, meetingAggregateServiceProvider);
  }

  /**
   * Takes values that are already resolved, so a presenter can be built without any providers;
   * each argument goes straight to the SignInPresenter constructor.
   */
  public static SignInPresenter newInstance(
      Context mContext,
      MenuInfo mMenuInfo,
      MeetingInfo mMeetingInfo,
      ServerInfo mServerInfo,
      UserInfo mUserInfo,
      MeetingSignInfo mMeetingSignInfo,
      NetInfo mNetInfo,
      IMeetingAggregateService meetingAggregateService) {
    return new SignInPresenter(
        mContext, mMenuInfo, mMeetingInfo, mServerInfo, mUserInfo, mMeetingSignInfo, mNetInfo, meetingAggregateService);
  }
}
