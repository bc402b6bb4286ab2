/*
 * Builds VotePresenter for Dagger from six providers. get resolves all of them, left to right in
 * constructor order, and hands the values to newInstance, which calls the constructor. create
 * packages the providers into a new factory. No result is cached, so each get creates a new
 * presenter. Presenters share menu, vote, user or meeting objects only if the providers hand out
 * shared instances.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.vote;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingVoteInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.meeting.aggregate.IMeetingAggregateService;

import javax.inject.Provider;

public final class VotePresenterFactory implements Factory<VotePresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<MenuInfo> mMenuInfoProvider;

  /**
   * Called once per get, so the presenter holds the MeetingVoteInfo object returned at that
   * moment, not a source it can query again.
   */
  private final Provider<MeetingVoteInfo> mMeetingVoteInfoProvider;

  private final Provider<UserInfo> mUserInfoProvider;

  private final Provider<MeetingInfo> mMeetingInfoProvider;

  private final Provider<IMeetingAggregateService> meetingAggregateServiceProvider;

  public VotePresenterFactory(Provider<Context> mContextProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<MeetingVoteInfo> mMeetingVoteInfoProvider, Provider<UserInfo> mUserInfoProvider, Provider<MeetingInfo> mMeetingInfoProvider, Provider<IMeetingAggregateService> meetingAggregateServiceProvider) {
    this.mContextProvider = mContextProvider;
    this.mMenuInfoProvider = mMenuInfoProvider;
    this.mMeetingVoteInfoProvider = mMeetingVoteInfoProvider;
    this.mUserInfoProvider = mUserInfoProvider;
    this.mMeetingInfoProvider = mMeetingInfoProvider;
    this.meetingAggregateServiceProvider = meetingAggregateServiceProvider;
  }

  @Override
  public VotePresenter get() {
    // Arguments are evaluated left to right, so if one provider throws, the providers after it are
    // not called and no presenter is built.
    return newInstance(mContextProvider.get(), mMenuInfoProvider.get(), mMeetingVoteInfoProvider.get(), mUserInfoProvider.get(), mMeetingInfoProvider.get(), meetingAggregateServiceProvider.get());
  }

  public static VotePresenterFactory create(Provider<Context> mContextProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<MeetingVoteInfo> mMeetingVoteInfoProvider, Provider<UserInfo> mUserInfoProvider, Provider<MeetingInfo> mMeetingInfoProvider, Provider<IMeetingAggregateService> meetingAggregateServiceProvider) {
    return new VotePresenterFactory(mContextProvider, mMenuInfoProvider, mMeetingVoteInfoProvider, mUserInfoProvider, mMeetingInfoProvider, meetingAggregateServiceProvider);
  }

  public static VotePresenter newInstance(Context mContext, MenuInfo mMenuInfo, MeetingVoteInfo mMeetingVoteInfo, UserInfo mUserInfo, MeetingInfo mMeetingInfo, IMeetingAggregateService meetingAggregateService) {
    return new VotePresenter(mContext, mMenuInfo, mMeetingVoteInfo, mUserInfo, mMeetingInfo, meetingAggregateService);
  }
}
