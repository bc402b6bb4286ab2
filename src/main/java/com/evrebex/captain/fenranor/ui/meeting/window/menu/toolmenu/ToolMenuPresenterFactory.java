/*
 * Creates ToolMenuPresenter instances from twenty-two providers of meeting, menu, chat, recording,
 * display and configuration state, two observable streams and several meeting services.
 * Construction and create() only keep the providers. Each get() resolves twenty-one of them and
 * passes the current-activity provider itself, so no activity reference is fixed when the
 * presenter is built. newInstance() forwards every argument unchanged to the presenter
 * constructor. A new presenter is made on every get(), since nothing here caches one.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu;

import android.app.Activity;
import android.content.Context;

import dagger.internal.Factory;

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

import javax.inject.Provider;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

public final class ToolMenuPresenterFactory implements Factory<ToolMenuPresenter> {
  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  private final Provider<ChatInfo> chatInfoProvider;

  private final Provider<AlertInfo> alertInfoProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<MeetingConfig> meetingConfigProvider;

  /**
   * Resolved once per get(), so each presenter keeps whichever Observable instance the binding
   * returns at build time. Later emissions reach it only through that stream.
   */
  private final Provider<Observable<MeetingInfo.State>> stateObservableProvider;

  /**
   * Yields an IMeetingOptionService. newInstance() receives it as mStateService and passes it to
   * the presenter in the eighth position.
   */
  private final Provider<IMeetingOptionService> stateServiceProvider;

  private final Provider<IMeetingMemberOperateService> memberOperateServiceProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  private final Provider<DeviceConfigInfo> deviceConfigInfoProvider;

  private final Provider<IMeetingRecordService> meetingRecordServiceProvider;

  /**
   * A WeakReference does not stop the activity from being garbage collected. Whatever reads this
   * reference later can therefore get null from it once the activity is gone.
   */
  private final Provider<WeakReference<Activity>> currentActivityProvider;

  /**
   * Like the state stream, this is resolved at get(), and the presenter receives the Observable
   * itself rather than a current Boolean value.
   */
  private final Provider<Observable<Boolean>>  isLocalHandsUpObservableProvider;

  private final Provider<FunctionConfigModel> functionConfigModelProvider;

  private final Provider<ContactsInfo> contactsInfoProvider;

  private final Provider<CloudRecordInfo> cloudRecordInfoProvider;

  private final Provider<ViewModeInfo> viewModeInfoProvider;

  private final Provider<DisplayInfo> displayInfoProvider;

  private final Provider<MeetingSignInfo> meetingSignInfoProvider;

  private final Provider<IMeetingPatternService> meetingPatternServiceProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only assigns fields and calls no provider, so building the factory never constructs any
   * dependency. Providers are resolved later, on each get().
   */
  public ToolMenuPresenterFactory(Provider<MeetingInfo> mMeetingInfoProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<ChatInfo> mChatInfoProvider, Provider<AlertInfo> mAlertInfoProvider, Provider<AppInfo> mAppInfoProvider, Provider<MeetingConfig> mMeetingConfigProvider, Provider<Observable<MeetingInfo.State>>  mStateObservableProvider, Provider<IMeetingOptionService> mStateServiceProvider, Provider<IMeetingMemberOperateService> mMemberOperateServiceProvider, Provider<ServerInfo> mServerInfoProvider, Provider<DeviceConfigInfo> deviceConfigInfoProvider, Provider<IMeetingRecordService> mMeetingRecordServiceProvider, Provider<WeakReference<Activity>> mCurrentActivityProvider, Provider<Observable<Boolean>>  mIsLocalHandsUpObservableProvider, Provider<FunctionConfigModel> mFunctionConfigModelProvider, Provider<ContactsInfo> mContactsInfoProvider, Provider<CloudRecordInfo> mCloudRecordInfoProvider, Provider<ViewModeInfo> mViewModeInfoProvider, Provider<DisplayInfo> mDisplayInfoProvider, Provider<MeetingSignInfo> mMeetingSignInfoProvider, Provider<IMeetingPatternService> mMeetingPatternServiceProvider, Provider<Context> mContextProvider) {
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
    // The parameter has the same name as the field, so this. is required here. Without it the
    // parameter would be assigned to itself, the final field would stay unassigned, and the class
    // would not compile.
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
    // Arguments are evaluated left to right, so meetingInfoProvider is resolved first and
    // contextProvider last. If one get() throws, later providers are never called and no presenter
    // is built. currentActivityProvider is the only argument passed without get().
    return newInstance(meetingInfoProvider.get(), menuInfoProvider.get(), chatInfoProvider.get(), alertInfoProvider.get(), appInfoProvider.get(), meetingConfigProvider.get(), stateObservableProvider.get(), stateServiceProvider.get(), memberOperateServiceProvider.get(), serverInfoProvider.get(), deviceConfigInfoProvider.get(), meetingRecordServiceProvider.get(), currentActivityProvider, isLocalHandsUpObservableProvider.get(), functionConfigModelProvider.get(), contactsInfoProvider.get(), cloudRecordInfoProvider.get(), viewModeInfoProvider.get(), displayInfoProvider.get(), meetingSignInfoProvider.get(), meetingPatternServiceProvider.get(), contextProvider.get());
  }

  /**
   * Does the same as the constructor, with the same argument order. A dependency added or moved in
   * one must be mirrored in the other and in newInstance().
   */
  public static ToolMenuPresenterFactory create(Provider<MeetingInfo> mMeetingInfoProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<ChatInfo> mChatInfoProvider, Provider<AlertInfo> mAlertInfoProvider, Provider<AppInfo> mAppInfoProvider, Provider<MeetingConfig> mMeetingConfigProvider, Provider<Observable<MeetingInfo.State>>  mStateObservableProvider, Provider<IMeetingOptionService> mStateServiceProvider, Provider<IMeetingMemberOperateService> mMemberOperateServiceProvider, Provider<ServerInfo> mServerInfoProvider, Provider<DeviceConfigInfo> deviceConfigInfoProvider, Provider<IMeetingRecordService> mMeetingRecordServiceProvider, Provider<WeakReference<Activity>> mCurrentActivityProvider, Provider<Observable<Boolean>>  mIsLocalHandsUpObservableProvider, Provider<FunctionConfigModel> mFunctionConfigModelProvider, Provider<ContactsInfo> mContactsInfoProvider, Provider<CloudRecordInfo> mCloudRecordInfoProvider, Provider<ViewModeInfo> mViewModeInfoProvider, Provider<DisplayInfo> mDisplayInfoProvider, Provider<MeetingSignInfo> mMeetingSignInfoProvider, Provider<IMeetingPatternService> mMeetingPatternServiceProvider, Provider<Context> mContextProvider) {
    return new ToolMenuPresenterFactory(mMeetingInfoProvider, mMenuInfoProvider, mChatInfoProvider, mAlertInfoProvider, mAppInfoProvider, mMeetingConfigProvider, mStateObservableProvider, mStateServiceProvider, mMemberOperateServiceProvider, mServerInfoProvider, deviceConfigInfoProvider, mMeetingRecordServiceProvider, mCurrentActivityProvider, mIsLocalHandsUpObservableProvider, mFunctionConfigModelProvider, mContactsInfoProvider, mCloudRecordInfoProvider, mViewModeInfoProvider, mDisplayInfoProvider, mMeetingSignInfoProvider, mMeetingPatternServiceProvider, mContextProvider);
  }

  /**
   * Forwards all twenty-two values in the same order to the presenter constructor. A caller that
   * already holds instances can build a presenter this way, but must still supply a Provider for
   * the current activity rather than an activity.
   */
  public static ToolMenuPresenter newInstance(MeetingInfo mMeetingInfo, MenuInfo mMenuInfo,
      ChatInfo mChatInfo, AlertInfo mAlertInfo, AppInfo mAppInfo, MeetingConfig mMeetingConfig,
      Observable<MeetingInfo.State> mStateObservable, IMeetingOptionService mStateService,
      IMeetingMemberOperateService mMemberOperateService, ServerInfo mServerInfo,
      DeviceConfigInfo deviceConfigInfo, IMeetingRecordService mMeetingRecordService,
      Provider<WeakReference<Activity>> mCurrentActivityProvider, Observable<Boolean>  mIsLocalHandsUpObservable,
      FunctionConfigModel mFunctionConfigModel, ContactsInfo mContactsInfo,
      CloudRecordInfo mCloudRecordInfo, ViewModeInfo mViewModeInfo, DisplayInfo mDisplayInfo,
      MeetingSignInfo mMeetingSignInfo, IMeetingPatternService mMeetingPatternService,
      Context mContext) {
    return new ToolMenuPresenter(mMeetingInfo, mMenuInfo, mChatInfo, mAlertInfo, mAppInfo, mMeetingConfig, mStateObservable, mStateService, mMemberOperateService, mServerInfo, deviceConfigInfo, mMeetingRecordService, mCurrentActivityProvider, mIsLocalHandsUpObservable, mFunctionConfigModel, mContactsInfo, mCloudRecordInfo, mViewModeInfo, mDisplayInfo, mMeetingSignInfo, mMeetingPatternService, mContext);
  }
}
