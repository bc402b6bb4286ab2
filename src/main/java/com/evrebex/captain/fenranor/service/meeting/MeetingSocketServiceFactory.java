package com.evrebex.captain.fenranor.service.meeting;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingSignInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingVoteInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.meeting.aggregate.IMeetingAggregateService;

import d.a.a_2;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a MeetingSocketService from nine holders. Each get() constructs a new instance through
 * newInstance, so callers never share one through this class.
 */
public final class MeetingSocketServiceFactory implements c_2<MeetingSocketService> {
  /**
   * The first two parameters are both ScheduledExecutorService, so swapping them compiles
   * silently; keep serviceThread before workerThread in every list here.
   */
  private final a_2<ScheduledExecutorService> serviceThreadProvider;

  private final a_2<ScheduledExecutorService> workerThreadProvider;

  private final a_2<UserInfo> userInfoProvider;

  private final a_2<MeetingInfo> meetingInfoProvider;

  private final a_2<MeetingSignInfo> meetingSignInfoProvider;

  private final a_2<MenuInfo> menuInfoProvider;

  private final a_2<MeetingVoteInfo> meetingVoteInfoProvider;

  private final a_2<IMeetingAggregateService> meetingAggregateServiceProvider;

  private final a_2<ServerInfo> serverInfoProvider;

  public MeetingSocketServiceFactory(
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<UserInfo> mUserInfoProvider,
      a_2<MeetingInfo> mMeetingInfoProvider,
      a_2<MeetingSignInfo> mMeetingSignInfoProvider,
      a_2<MenuInfo> mMenuInfoProvider,
      a_2<MeetingVoteInfo> mMeetingVoteInfoProvider,
      a_2<IMeetingAggregateService> mMeetingAggregateServiceProvider,
      a_2<ServerInfo> mServerInfoProvider) {
    // There are no null checks, so a null holder only fails later, inside get().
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
    // Holders are queried left to right in parameter order each time get() runs.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), userInfoProvider.get(), meetingInfoProvider.get(), meetingSignInfoProvider.get(), menuInfoProvider.get(), meetingVoteInfoProvider.get(), meetingAggregateServiceProvider.get(), serverInfoProvider.get());
  }

  public static MeetingSocketServiceFactory create(
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<UserInfo> mUserInfoProvider,
      a_2<MeetingInfo> mMeetingInfoProvider,
      a_2<MeetingSignInfo> mMeetingSignInfoProvider,
      a_2<MenuInfo> mMenuInfoProvider,
      a_2<MeetingVoteInfo> mMeetingVoteInfoProvider,
      a_2<IMeetingAggregateService> mMeetingAggregateServiceProvider,
      a_2<ServerInfo> mServerInfoProvider) {
    return new MeetingSocketServiceFactory(serviceThreadProvider, workerThreadProvider, mUserInfoProvider, mMeetingInfoProvider, mMeetingSignInfoProvider, mMenuInfoProvider, mMeetingVoteInfoProvider, mMeetingAggregateServiceProvider, mServerInfoProvider);
  }

  /**
   * The argument order must match the MeetingSocketService constructor. The compiler only catches
   * mismatches between different types, not between the two executors.
   */
  public static MeetingSocketService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, UserInfo mUserInfo, MeetingInfo mMeetingInfo,
      MeetingSignInfo mMeetingSignInfo, MenuInfo mMenuInfo, MeetingVoteInfo mMeetingVoteInfo,
      IMeetingAggregateService mMeetingAggregateService, ServerInfo mServerInfo) {
    return new MeetingSocketService(serviceThread, workerThread, mUserInfo, mMeetingInfo, mMeetingSignInfo, mMenuInfo, mMeetingVoteInfo, mMeetingAggregateService, mServerInfo);
  }
}
