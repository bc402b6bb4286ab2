package com.evrebex.captain.fenranor.ui.meeting.window.vote;

import android.content.Context;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingVoteInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.meeting.aggregate.IMeetingAggregateService;

import d.a.a_2;

/**
 * Builds a new VotePresenter on each get(), calling all six sources every time.
 */
public final class VotePresenterFactory implements c_2<VotePresenter> {
  private final a_2<Context> mContextProvider;

  private final a_2<MenuInfo> mMenuInfoProvider;

  private final a_2<MeetingVoteInfo> mMeetingVoteInfoProvider;

  private final a_2<UserInfo> mUserInfoProvider;

  private final a_2<MeetingInfo> mMeetingInfoProvider;

  private final a_2<IMeetingAggregateService> meetingAggregateServiceProvider;

  /**
   * Sources are kept unresolved; a null one is accepted here and only fails in get().
   */
  public VotePresenterFactory(a_2<Context> mContextProvider, a_2<MenuInfo> mMenuInfoProvider, a_2<MeetingVoteInfo> mMeetingVoteInfoProvider, a_2<UserInfo> mUserInfoProvider, a_2<MeetingInfo> mMeetingInfoProvider, a_2<IMeetingAggregateService> meetingAggregateServiceProvider) {
    this.mContextProvider = mContextProvider;
    this.mMenuInfoProvider = mMenuInfoProvider;
    this.mMeetingVoteInfoProvider = mMeetingVoteInfoProvider;
    this.mUserInfoProvider = mUserInfoProvider;
    this.mMeetingInfoProvider = mMeetingInfoProvider;
    this.meetingAggregateServiceProvider = meetingAggregateServiceProvider;
  }

  @Override
  public VotePresenter get() {
    // Arguments follow the VotePresenter constructor order: MenuInfo comes second and MeetingInfo
    // fifth. Reordering the constructor means reordering this call and newInstance to match.
    return newInstance(mContextProvider.get(), mMenuInfoProvider.get(), mMeetingVoteInfoProvider.get(), mUserInfoProvider.get(), mMeetingInfoProvider.get(), meetingAggregateServiceProvider.get());
  }

  public static VotePresenterFactory create(a_2<Context> mContextProvider, a_2<MenuInfo> mMenuInfoProvider, a_2<MeetingVoteInfo> mMeetingVoteInfoProvider, a_2<UserInfo> mUserInfoProvider, a_2<MeetingInfo> mMeetingInfoProvider, a_2<IMeetingAggregateService> meetingAggregateServiceProvider) {
    return new VotePresenterFactory(mContextProvider, mMenuInfoProvider, mMeetingVoteInfoProvider, mUserInfoProvider, mMeetingInfoProvider, meetingAggregateServiceProvider);
  }

  /**
   * Direct construction for callers that already hold every value.
   */
  public static VotePresenter newInstance(Context mContext, MenuInfo mMenuInfo, MeetingVoteInfo mMeetingVoteInfo, UserInfo mUserInfo, MeetingInfo mMeetingInfo, IMeetingAggregateService meetingAggregateService) {
    return new VotePresenter(mContext, mMenuInfo, mMeetingVoteInfo, mUserInfo, mMeetingInfo, meetingAggregateService);
  }
}
