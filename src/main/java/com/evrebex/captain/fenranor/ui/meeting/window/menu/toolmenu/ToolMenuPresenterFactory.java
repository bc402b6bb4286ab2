package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu;

import android.app.Activity;
import android.content.Context;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.app.AppInfo;
import com.evrebex.captain.fenranor.model.app.ViewModeInfo;
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo;
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo;
import com.evrebex.captain.fenranor.model.display.DisplayInfo;
import com.evrebex.captain.fenranor.model.functionconfig.FunctionConfigModel;
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingSignInfo;
import com.evrebex.captain.fenranor.model.meeting.chat.ChatInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.record.CloudRecordInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.service.meeting.member.IMeetingMemberOperateService;
import com.evrebex.captain.fenranor.service.meeting.option.IMeetingOptionService;
import com.evrebex.captain.fenranor.service.meeting.pattern.IMeetingPatternService;
import com.evrebex.captain.fenranor.service.meeting.record.IMeetingRecordService;

import d.a.a_2;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

/**
 * Creates a new ToolMenuPresenter on each get(). It resolves all dependencies but one at that call
 * and caches nothing between calls.
 */
public final class ToolMenuPresenterFactory implements c_2<ToolMenuPresenter> {
  private final a_2<MeetingInfo> meetingInfoProvider;

  private final a_2<MenuInfo> menuInfoProvider;

  private final a_2<ChatInfo> chatInfoProvider;

  private final a_2<AlertInfo> alertInfoProvider;

  private final a_2<AppInfo> appInfoProvider;

  private final a_2<MeetingConfig> meetingConfigProvider;

  private final a_2<Observable<MeetingInfo.State>> stateObservableProvider;

  /**
   * Despite its name, this supplies the IMeetingOptionService, which newInstance passes on as
   * mStateService.
   */
  private final a_2<IMeetingOptionService> stateServiceProvider;

  private final a_2<IMeetingMemberOperateService> memberOperateServiceProvider;

  private final a_2<ServerInfo> serverInfoProvider;

  private final a_2<DeviceConfigInfo> deviceConfigInfoProvider;

  private final a_2<IMeetingRecordService> meetingRecordServiceProvider;

  /**
   * This is the only provider handed to the presenter unresolved, as get() shows.
   */
  private final a_2<WeakReference<Activity>> currentActivityProvider;

  /**
   * This is a second Observable dependency beside stateObservableProvider. Its type argument
   * differs, so swapping the two in a call fails to compile.
   */
  private final a_2<Observable<Boolean>>  isLocalHandsUpObservableProvider;

  private final a_2<FunctionConfigModel> functionConfigModelProvider;

  private final a_2<ContactsInfo> contactsInfoProvider;

  private final a_2<CloudRecordInfo> cloudRecordInfoProvider;

  private final a_2<ViewModeInfo> viewModeInfoProvider;

  private final a_2<DisplayInfo> displayInfoProvider;

  private final a_2<MeetingSignInfo> meetingSignInfoProvider;

  private final a_2<IMeetingPatternService> meetingPatternServiceProvider;

  private final a_2<Context> contextProvider;

  /**
   * The twenty-two providers are only stored, and none is called here. The order must stay
   * identical to create() and newInstance(), because every call site passes them by position.
   */
  public ToolMenuPresenterFactory(a_2<MeetingInfo> mMeetingInfoProvider, a_2<MenuInfo> mMenuInfoProvider, a_2<ChatInfo> mChatInfoProvider, a_2<AlertInfo> mAlertInfoProvider, a_2<AppInfo> mAppInfoProvider, a_2<MeetingConfig> mMeetingConfigProvider, a_2<Observable<MeetingInfo.State>>  mStateObservableProvider, a_2<IMeetingOptionService> mStateServiceProvider, a_2<IMeetingMemberOperateService> mMemberOperateServiceProvider, a_2<ServerInfo> mServerInfoProvider, a_2<DeviceConfigInfo> deviceConfigInfoProvider, a_2<IMeetingRecordService> mMeetingRecordServiceProvider, a_2<WeakReference<Activity>> mCurrentActivityProvider, a_2<Observable<Boolean>>  mIsLocalHandsUpObservableProvider, a_2<FunctionConfigModel> mFunctionConfigModelProvider, a_2<ContactsInfo> mContactsInfoProvider, a_2<CloudRecordInfo> mCloudRecordInfoProvider, a_2<ViewModeInfo> mViewModeInfoProvider, a_2<DisplayInfo> mDisplayInfoProvider, a_2<MeetingSignInfo> mMeetingSignInfoProvider, a_2<IMeetingPatternService> mMeetingPatternServiceProvider, a_2<Context> mContextProvider) {
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.chatInfoProvider = mChatInfoProvider;
    this.alertInfoProvider = mAlertInfoProvider;
    this.appInfoProvider = mAppInfoProvider;
    this.meetingConfigProvider = mMeetingConfigProvider;
    this.stateObservableProvider = mStateObservableProvider;
    this.stateServiceProvider = mStateServiceProvider;
    this.memberOperateServiceProvider = mMemberOperateServiceProvider;
    this.serverInfoProvider = mServerInfoProvider;
    this.deviceConfigInfoProvider = deviceConfigInfoProvider;
    this.meetingRecordServiceProvider = mMeetingRecordServiceProvider;
    this.currentActivityProvider = mCurrentActivityProvider;
    this.isLocalHandsUpObservableProvider = mIsLocalHandsUpObservableProvider;
    this.functionConfigModelProvider = mFunctionConfigModelProvider;
    this.contactsInfoProvider = mContactsInfoProvider;
    this.cloudRecordInfoProvider = mCloudRecordInfoProvider;
    this.viewModeInfoProvider = mViewModeInfoProvider;
    this.displayInfoProvider = mDisplayInfoProvider;
    this.meetingSignInfoProvider = mMeetingSignInfoProvider;
    this.meetingPatternServiceProvider = mMeetingPatternServiceProvider;
    this.contextProvider = mContextProvider;
  }

  @Override
  public ToolMenuPresenter get() {
    // currentActivityProvider is passed as-is, not via get(), so this line never obtains a
    // WeakReference<Activity>. The remaining get() calls run left to right. An exception from one
    // stops the build before later providers run, and no partial presenter is returned. Each call
    // builds a fresh presenter.
    return newInstance(meetingInfoProvider.get(), menuInfoProvider.get(), chatInfoProvider.get(), alertInfoProvider.get(), appInfoProvider.get(), meetingConfigProvider.get(), stateObservableProvider.get(), stateServiceProvider.get(), memberOperateServiceProvider.get(), serverInfoProvider.get(), deviceConfigInfoProvider.get(), meetingRecordServiceProvider.get(), currentActivityProvider, isLocalHandsUpObservableProvider.get(), functionConfigModelProvider.get(), contactsInfoProvider.get(), cloudRecordInfoProvider.get(), viewModeInfoProvider.get(), displayInfoProvider.get(), meetingSignInfoProvider.get(), meetingPatternServiceProvider.get(), contextProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same twenty-two parameters in the same order.
   */
  public static ToolMenuPresenterFactory create(a_2<MeetingInfo> mMeetingInfoProvider, a_2<MenuInfo> mMenuInfoProvider, a_2<ChatInfo> mChatInfoProvider, a_2<AlertInfo> mAlertInfoProvider, a_2<AppInfo> mAppInfoProvider, a_2<MeetingConfig> mMeetingConfigProvider, a_2<Observable<MeetingInfo.State>>  mStateObservableProvider, a_2<IMeetingOptionService> mStateServiceProvider, a_2<IMeetingMemberOperateService> mMemberOperateServiceProvider, a_2<ServerInfo> mServerInfoProvider, a_2<DeviceConfigInfo> deviceConfigInfoProvider, a_2<IMeetingRecordService> mMeetingRecordServiceProvider, a_2<WeakReference<Activity>> mCurrentActivityProvider, a_2<Observable<Boolean>>  mIsLocalHandsUpObservableProvider, a_2<FunctionConfigModel> mFunctionConfigModelProvider, a_2<ContactsInfo> mContactsInfoProvider, a_2<CloudRecordInfo> mCloudRecordInfoProvider, a_2<ViewModeInfo> mViewModeInfoProvider, a_2<DisplayInfo> mDisplayInfoProvider, a_2<MeetingSignInfo> mMeetingSignInfoProvider, a_2<IMeetingPatternService> mMeetingPatternServiceProvider, a_2<Context> mContextProvider) {
    return new ToolMenuPresenterFactory(mMeetingInfoProvider, mMenuInfoProvider, mChatInfoProvider, mAlertInfoProvider, mAppInfoProvider, mMeetingConfigProvider, mStateObservableProvider, mStateServiceProvider, mMemberOperateServiceProvider, mServerInfoProvider, deviceConfigInfoProvider, mMeetingRecordServiceProvider, mCurrentActivityProvider, mIsLocalHandsUpObservableProvider, mFunctionConfigModelProvider, mContactsInfoProvider, mCloudRecordInfoProvider, mViewModeInfoProvider, mDisplayInfoProvider, mMeetingSignInfoProvider, mMeetingPatternServiceProvider, mContextProvider);
  }

  /**
   * Parameters map positionally onto the ToolMenuPresenter constructor. mCurrentActivityProvider
   * is the only parameter still wrapped in a_2; all others arrive resolved. mStateService receives
   * the option service supplied by stateServiceProvider. deviceConfigInfo lacks the m prefix but
   * sits at position eleven like its field.
   */
  public static ToolMenuPresenter newInstance(MeetingInfo mMeetingInfo, MenuInfo mMenuInfo,
      ChatInfo mChatInfo, AlertInfo mAlertInfo, AppInfo mAppInfo, MeetingConfig mMeetingConfig,
      Observable<MeetingInfo.State> mStateObservable, IMeetingOptionService mStateService,
      IMeetingMemberOperateService mMemberOperateService, ServerInfo mServerInfo,
      DeviceConfigInfo deviceConfigInfo, IMeetingRecordService mMeetingRecordService,
      a_2<WeakReference<Activity>> mCurrentActivityProvider, Observable<Boolean>  mIsLocalHandsUpObservable,
      FunctionConfigModel mFunctionConfigModel, ContactsInfo mContactsInfo,
      CloudRecordInfo mCloudRecordInfo, ViewModeInfo mViewModeInfo, DisplayInfo mDisplayInfo,
      MeetingSignInfo mMeetingSignInfo, IMeetingPatternService mMeetingPatternService,
      Context mContext) {
    return new ToolMenuPresenter(mMeetingInfo, mMenuInfo, mChatInfo, mAlertInfo, mAppInfo, mMeetingConfig, mStateObservable, mStateService, mMemberOperateService, mServerInfo, deviceConfigInfo, mMeetingRecordService, mCurrentActivityProvider, mIsLocalHandsUpObservable, mFunctionConfigModel, mContactsInfo, mCloudRecordInfo, mViewModeInfo, mDisplayInfo, mMeetingSignInfo, mMeetingPatternService, mContext);
  }
}
