/*
 * Supplies MeetingSocketService objects to Dagger from nine providers: two executors, user,
 * meeting, sign, menu, vote and server state, and the meeting aggregate service. The constructor
 * and create store the providers. get resolves each one in declaration order and hands the values
 * to newInstance, which calls the MeetingSocketService constructor with the same ordering. No
 * instance is cached, so each get yields a new service built from the providers' current results.
 * newInstance can also be called with already-resolved values.
 */
package com.evrebex.captain.fenranor.service.meeting;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingSignInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingVoteInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.meeting.aggregate.IMeetingAggregateService;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class MeetingSocketServiceFactory implements Factory<MeetingSocketService> {
  /**
   * Has the same type as workerThreadProvider, so only argument position distinguishes the service
   * executor from the worker executor. A swap at any call site would still compile.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<MeetingSignInfo> meetingSignInfoProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  private final Provider<MeetingVoteInfo> meetingVoteInfoProvider;

  private final Provider<IMeetingAggregateService> meetingAggregateServiceProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get. The parameter
   * order must match create and newInstance exactly.
   */
  public MeetingSocketServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<MeetingSignInfo> mMeetingSignInfoProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<MeetingVoteInfo> mMeetingVoteInfoProvider,
      Provider<IMeetingAggregateService> mMeetingAggregateServiceProvider,
      Provider<ServerInfo> mServerInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.userInfoProvider = mUserInfoProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.meetingSignInfoProvider = mMeetingSignInfoProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.meetingVoteInfoProvider = mMeetingVoteInfoProvider;
    this.meetingAggregateServiceProvider = mMeetingAggregateServiceProvider;
    this.serverInfoProvider = mServerInfoProvider;
  }

  @Override
  public MeetingSocketService get() {
    // Java evaluates these arguments left to right, so the providers are queried in this order. If
    // one throws, the exception propagates and no MeetingSocketService is constructed, although
    // earlier providers may already have produced values.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), userInfoProvider.get(), meetingInfoProvider.get(), meetingSignInfoProvider.get(), menuInfoProvider.get(), meetingVoteInfoProvider.get(), meetingAggregateServiceProvider.get(), serverInfoProvider.get());
  }

  /**
   * Returns a new factory over the same nine providers and is equivalent to calling the
   * constructor.
   */
  public static MeetingSocketServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<MeetingSignInfo> mMeetingSignInfoProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<MeetingVoteInfo> mMeetingVoteInfoProvider,
      Provider<IMeetingAggregateService> mMeetingAggregateServiceProvider,
      Provider<ServerInfo> mServerInfoProvider) {
    return new MeetingSocketServiceFactory(serviceThreadProvider, workerThreadProvider, mUserInfoProvider, mMeetingInfoProvider, mMeetingSignInfoProvider, mMenuInfoProvider, mMeetingVoteInfoProvider, mMeetingAggregateServiceProvider, mServerInfoProvider);
  }

  /**
   * Forwards resolved values by position to the MeetingSocketService constructor. No null checks
   * are made here, so a null value reaches that constructor unchanged.
   */
  public static MeetingSocketService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, UserInfo mUserInfo, MeetingInfo mMeetingInfo,
      MeetingSignInfo mMeetingSignInfo, MenuInfo mMenuInfo, MeetingVoteInfo mMeetingVoteInfo,
      IMeetingAggregateService mMeetingAggregateService, ServerInfo mServerInfo) {
    return new MeetingSocketService(serviceThread, workerThread, mUserInfo, mMeetingInfo, mMeetingSignInfo, mMenuInfo, mMeetingVoteInfo, mMeetingAggregateService, mServerInfo);
  }
}
