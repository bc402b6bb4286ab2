/*
 * Builds a MemberViewPresenterImp from nineteen providers of meeting state and meeting services.
 * The constructor and create() only keep the providers, and nothing is resolved until get(). Each
 * get() pulls a value from eighteen providers and hands them, with the self-uid provider left
 * unresolved, to newInstance(). newInstance() forwards them unchanged to the presenter
 * constructor. No instance is cached in this class, so every get() yields a new presenter.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.member;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.app.ViewModeInfo;
import com.evrebex.captain.fenranor.model.call.CallInfo;
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo;
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MemberInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomInfo;
import com.evrebex.captain.fenranor.service.meeting.mediaconfig.IMediaConfigService;
import com.evrebex.captain.fenranor.service.meeting.member.IMeetingMemberOperateService;
import com.evrebex.captain.fenranor.service.meeting.option.IMeetingOptionService;
import com.evrebex.captain.fenranor.service.meeting.pattern.IMeetingPatternService;
import com.evrebex.captain.fenranor.service.meeting.waitingroom.IMeetingWaitingRoomService;
import com.evrebex.captain.fenranor.service.user.call.ICallService;

import javax.inject.Provider;

/**
 * Because it implements Factory, the injection graph calls get() whenever a MemberViewPresenterImp
 * is requested. Whether repeated requests share one presenter depends on how this factory is
 * wrapped, not on anything in this class.
 */
public final class MemberViewPresenterImpFactory implements Factory<MemberViewPresenterImp> {
  private final Provider<Context> contextProvider;

  private final Provider<ContactsInfo> contactsInfoProvider;

  private final Provider<AlertInfo> alertInfoProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<CallInfo> callInfoProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<MemberInfo> memberInfoProvider;

  private final Provider<IMediaConfigService> mediaConfigServiceProvider;

  private final Provider<IMeetingMemberOperateService> memberOperateServiceProvider;

  private final Provider<IMeetingOptionService> meetingOptionServiceProvider;

  private final Provider<IMeetingPatternService> meetingPatternServiceProvider;

  /**
   * This is the only provider handed to the presenter as a Provider rather than a value. The
   * presenter can therefore call get() on it later, and whether the uid it returns can differ
   * between calls depends on that binding.
   */
  private final Provider<String> selfUidProvider;

  private final Provider<ICallService> callServiceProvider;

  private final Provider<ViewModeInfo> viewModeInfoProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  private final Provider<WaitingRoomInfo> waitingRoomInfoProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<DeviceConfigInfo> deviceConfigInfoProvider;

  private final Provider<IMeetingWaitingRoomService> meetingWaitingRoomServiceProvider;

  /**
   * Only assigns fields and calls no provider, so building the factory never triggers construction
   * of any dependency.
   */
  public MemberViewPresenterImpFactory(Provider<Context> mContextProvider, Provider<ContactsInfo> mContactsInfoProvider, Provider<AlertInfo> mAlertInfoProvider, Provider<UserInfo> mUserInfoProvider, Provider<CallInfo> mCallInfoProvider, Provider<MeetingInfo> mMeetingInfoProvider, Provider<MemberInfo> mMemberInfoProvider, Provider<IMediaConfigService> mMediaConfigServiceProvider, Provider<IMeetingMemberOperateService> mMemberOperateServiceProvider, Provider<IMeetingOptionService> mMeetingOptionServiceProvider, Provider<IMeetingPatternService> mMeetingPatternServiceProvider, Provider<String> mSelfUidProvider, Provider<ICallService> mCallServiceProvider, Provider<ViewModeInfo> mViewModeInfoProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<WaitingRoomInfo> mWaitingRoomInfoProvider, Provider<NetInfo> mNetInfoProvider, Provider<DeviceConfigInfo> mDeviceConfigInfoProvider, Provider<IMeetingWaitingRoomService> mMeetingWaitingRoomServiceProvider) {
    this.contextProvider = mContextProvider;
    this.contactsInfoProvider = mContactsInfoProvider;
    this.alertInfoProvider = mAlertInfoProvider;
    this.userInfoProvider = mUserInfoProvider;
    this.callInfoProvider = mCallInfoProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.memberInfoProvider = mMemberInfoProvider;
    this.mediaConfigServiceProvider = mMediaConfigServiceProvider;
    this.memberOperateServiceProvider = mMemberOperateServiceProvider;
    this.meetingOptionServiceProvider = mMeetingOptionServiceProvider;
    this.meetingPatternServiceProvider = mMeetingPatternServiceProvider;
    this.selfUidProvider = mSelfUidProvider;
    this.callServiceProvider = mCallServiceProvider;
    this.viewModeInfoProvider = mViewModeInfoProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.waitingRoomInfoProvider = mWaitingRoomInfoProvider;
    this.netInfoProvider = mNetInfoProvider;
    this.deviceConfigInfoProvider = mDeviceConfigInfoProvider;
    this.meetingWaitingRoomServiceProvider = mMeetingWaitingRoomServiceProvider;
  }

  @Override
  public MemberViewPresenterImp get() {
    // Java evaluates arguments left to right, so contextProvider is resolved first and
    // meetingWaitingRoomServiceProvider last. If any get() throws, later providers are never
    // called and no presenter is built. selfUidProvider is passed as it is, without get().
    return newInstance(contextProvider.get(), contactsInfoProvider.get(), alertInfoProvider.get(), userInfoProvider.get(), callInfoProvider.get(), meetingInfoProvider.get(), memberInfoProvider.get(), mediaConfigServiceProvider.get(), memberOperateServiceProvider.get(), meetingOptionServiceProvider.get(), meetingPatternServiceProvider.get(), selfUidProvider, callServiceProvider.get(), viewModeInfoProvider.get(), menuInfoProvider.get(), waitingRoomInfoProvider.get(), netInfoProvider.get(), deviceConfigInfoProvider.get(), meetingWaitingRoomServiceProvider.get());
  }

  /**
   * Does the same as the constructor, with the same argument order. Keep the two in step when
   * adding or reordering a dependency.
   */
  public static MemberViewPresenterImpFactory create(Provider<Context> mContextProvider, Provider<ContactsInfo> mContactsInfoProvider, Provider<AlertInfo> mAlertInfoProvider, Provider<UserInfo> mUserInfoProvider, Provider<CallInfo> mCallInfoProvider, Provider<MeetingInfo> mMeetingInfoProvider, Provider<MemberInfo> mMemberInfoProvider, Provider<IMediaConfigService> mMediaConfigServiceProvider, Provider<IMeetingMemberOperateService> mMemberOperateServiceProvider, Provider<IMeetingOptionService> mMeetingOptionServiceProvider, Provider<IMeetingPatternService> mMeetingPatternServiceProvider, Provider<String> mSelfUidProvider, Provider<ICallService> mCallServiceProvider, Provider<ViewModeInfo> mViewModeInfoProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<WaitingRoomInfo> mWaitingRoomInfoProvider, Provider<NetInfo> mNetInfoProvider, Provider<DeviceConfigInfo> mDeviceConfigInfoProvider, Provider<IMeetingWaitingRoomService> mMeetingWaitingRoomServiceProvider) {
    return new MemberViewPresenterImpFactory(mContextProvider, mContactsInfoProvider, mAlertInfoProvider, mUserInfoProvider, mCallInfoProvider, mMeetingInfoProvider, mMemberInfoProvider, mMediaConfigServiceProvider, mMemberOperateServiceProvider, mMeetingOptionServiceProvider, mMeetingPatternServiceProvider, mSelfUidProvider, mCallServiceProvider, mViewModeInfoProvider, mMenuInfoProvider, mWaitingRoomInfoProvider, mNetInfoProvider, mDeviceConfigInfoProvider, mMeetingWaitingRoomServiceProvider);
  }

  /**
   * Forwards all nineteen arguments in the same order to the presenter constructor. A caller that
   * already holds the instances can build a presenter without providers, but must still supply a
   * Provider<String> for the self uid, since the presenter takes that one unresolved.
   */
  public static MemberViewPresenterImp newInstance(Context mContext, ContactsInfo mContactsInfo,
      AlertInfo mAlertInfo, UserInfo mUserInfo, CallInfo mCallInfo, MeetingInfo mMeetingInfo,
      MemberInfo mMemberInfo, IMediaConfigService mMediaConfigService,
      IMeetingMemberOperateService mMemberOperateService,
      IMeetingOptionService mMeetingOptionService, IMeetingPatternService mMeetingPatternService,
      Provider<String> mSelfUid, ICallService mCallService, ViewModeInfo mViewModeInfo,
      MenuInfo mMenuInfo, WaitingRoomInfo mWaitingRoomInfo, NetInfo mNetInfo,
      DeviceConfigInfo mDeviceConfigInfo, IMeetingWaitingRoomService mMeetingWaitingRoomService) {
    return new MemberViewPresenterImp(mContext, mContactsInfo, mAlertInfo, mUserInfo, mCallInfo, mMeetingInfo, mMemberInfo, mMediaConfigService, mMemberOperateService, mMeetingOptionService, mMeetingPatternService, mSelfUid, mCallService, mViewModeInfo, mMenuInfo, mWaitingRoomInfo, mNetInfo, mDeviceConfigInfo, mMeetingWaitingRoomService);
  }
}
