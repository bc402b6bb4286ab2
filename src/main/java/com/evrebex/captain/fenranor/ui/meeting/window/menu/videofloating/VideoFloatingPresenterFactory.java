/*
 * Supplies VideoFloatingPresenter objects from sixteen providers. get() pulls one value from each
 * provider and passes them by position to newInstance(), which calls the presenter constructor.
 * Nothing is wrapped in a Lazy, so every dependency is resolved at the moment the presenter is
 * built. That includes the media engine, both services and the four observables. create() is a
 * static wrapper around the constructor and takes the same parameter list.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.app.AppInfo;
import com.evrebex.captain.fenranor.model.contacts.CallRecordUpdateModel;
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo;
import com.evrebex.captain.fenranor.model.display.DisplayInfo;
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig;
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingMember;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.service.meeting.option.IMeetingOptionService;
import com.evrebex.captain.fenranor.service.meeting.pattern.IMeetingPatternService;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class VideoFloatingPresenterFactory implements Factory<VideoFloatingPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AppInfo> appInfoProvider;

  /**
   * Requested again on every get(), so each presenter receives whatever engine instance this
   * provider's binding returns at that moment.
   */
  private final Provider<IMediaEngine> videoEngineProvider;

  private final Provider<MediaConfig> mediaConfigProvider;

  /**
   * The leave and join streams share the type Observable<MeetingMember>, so only their position in
   * the constructor, create(), get() and newInstance() keeps them apart. If two of these arguments
   * are swapped, the code still compiles, and join events reach the presenter where it expects
   * leave events.
   */
  private final Provider<Observable<MeetingMember>> memberLeaveProvider;

  private final Provider<Observable<MeetingMember>> memberJoinProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<ContactsInfo> contactsInfoProvider;

  private final Provider<MeetingConfig> meetingConfigProvider;

  private final Provider<DisplayInfo> displayInfoProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  private final Provider<AlertInfo> alertInfoProvider;

  /**
   * Filled from the constructor parameter named mStateService. The declared type, not that
   * parameter name, decides which binding arrives here.
   */
  private final Provider<IMeetingOptionService> meetingOptionServiceProvider;

  private final Provider<IMeetingPatternService> meetingPatternServiceProvider;

  private final Provider<Observable<CallRecordUpdateModel>> callRecordUpdateProvider;

  private final Provider<Observable<MeetingInfo.State>> stateProvider;

  /**
   * Only stores the providers and calls none of them. Building the factory therefore triggers no
   * dependency work, and each value is read only when get() runs.
   */
  public VideoFloatingPresenterFactory(
      Provider<Context> mContextProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<IMediaEngine> mVideoSDKProvider,
      Provider<MediaConfig> mMediaConfigProvider,
      Provider<Observable<MeetingMember>> mMemberLeaveObservableProvider,
      Provider<Observable<MeetingMember>> mMemberJoinObservableProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<ContactsInfo> mContactInfoProvider,
      Provider<MeetingConfig> mMeetingConfigProvider,
      Provider<DisplayInfo> mDisplayInfoProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<IMeetingOptionService> mStateServiceProvider,
      Provider<IMeetingPatternService> mMeetingPatternServiceProvider,
      Provider<Observable<CallRecordUpdateModel>> mCallRecordUpdateObservableProvider,
      Provider<Observable<MeetingInfo.State>> mStateObservableProvider) {
    this.contextProvider = mContextProvider;
    this.appInfoProvider = mAppInfoProvider;
    this.videoEngineProvider = mVideoSDKProvider;
    this.mediaConfigProvider = mMediaConfigProvider;
    this.memberLeaveProvider = mMemberLeaveObservableProvider;
    this.memberJoinProvider = mMemberJoinObservableProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.contactsInfoProvider = mContactInfoProvider;
    this.meetingConfigProvider = mMeetingConfigProvider;
    this.displayInfoProvider = mDisplayInfoProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.alertInfoProvider = mAlertInfoProvider;
    this.meetingOptionServiceProvider = mStateServiceProvider;
    this.meetingPatternServiceProvider = mMeetingPatternServiceProvider;
    this.callRecordUpdateProvider = mCallRecordUpdateObservableProvider;
    this.stateProvider = mStateObservableProvider;
  }

  @Override
  public VideoFloatingPresenter get() {
    // Resolves all sixteen providers from left to right in constructor order and builds a new
    // presenter on each call. Whether the resolved values are shared between presenters depends on
    // how each provider is bound. If any provider throws, the exception propagates and no
    // presenter is created.
    return newInstance(contextProvider.get(), appInfoProvider.get(), videoEngineProvider.get(), mediaConfigProvider.get(), memberLeaveProvider.get(), memberJoinProvider.get(), meetingInfoProvider.get(), contactsInfoProvider.get(), meetingConfigProvider.get(), displayInfoProvider.get(), menuInfoProvider.get(), alertInfoProvider.get(), meetingOptionServiceProvider.get(), meetingPatternServiceProvider.get(), callRecordUpdateProvider.get(), stateProvider.get());
  }

  /**
   * Equivalent to calling the constructor. Arguments must keep the same order: leave before join,
   * and the option service before the pattern service.
   */
  public static VideoFloatingPresenterFactory create(
      Provider<Context> mContextProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<IMediaEngine> mVideoSDKProvider,
      Provider<MediaConfig> mMediaConfigProvider,
      Provider<Observable<MeetingMember>> mMemberLeaveObservableProvider,
      Provider<Observable<MeetingMember>> mMemberJoinObservableProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<ContactsInfo> mContactInfoProvider,
      Provider<MeetingConfig> mMeetingConfigProvider,
      Provider<DisplayInfo> mDisplayInfoProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<IMeetingOptionService> mStateServiceProvider,
      Provider<IMeetingPatternService> mMeetingPatternServiceProvider,
      Provider<Observable<CallRecordUpdateModel>> mCallRecordUpdateObservableProvider,
      Provider<Observable<MeetingInfo.State>> mStateObservableProvider) {
    return new VideoFloatingPresenterFactory(mContextProvider, mAppInfoProvider, mVideoSDKProvider, mMediaConfigProvider, mMemberLeaveObservableProvider, mMemberJoinObservableProvider, mMeetingInfoProvider, mContactInfoProvider, mMeetingConfigProvider, mDisplayInfoProvider, mMenuInfoProvider, mAlertInfoProvider, mStateServiceProvider, mMeetingPatternServiceProvider, mCallRecordUpdateObservableProvider, mStateObservableProvider);
  }

  /**
   * Takes values that are already resolved, so a caller that holds the dependencies can build a
   * presenter without any providers. The argument order must match the VideoFloatingPresenter
   * constructor exactly, because the two member observables cannot be told apart by type.
   */
  public static VideoFloatingPresenter newInstance(
      Context mContext,
      AppInfo mAppInfo,
      IMediaEngine mVideoSDK,
      MediaConfig mMediaConfig,
      Observable<MeetingMember> mMemberLeaveObservable,
      Observable<MeetingMember> mMemberJoinObservable,
      MeetingInfo mMeetingInfo,
      ContactsInfo mContactInfo,
      MeetingConfig mMeetingConfig,
      DisplayInfo mDisplayInfo,
      MenuInfo mMenuInfo,
      AlertInfo mAlertInfo,
      IMeetingOptionService mStateService,
      IMeetingPatternService mMeetingPatternService,
      Observable<CallRecordUpdateModel> mCallRecordUpdateObservable,
      Observable<MeetingInfo.State> mStateObservable) {
    // Forwards every dependency unchanged with no null checks here, so a null from any provider
    // reaches the constructor as null.
    return new VideoFloatingPresenter(mContext, mAppInfo, mVideoSDK, mMediaConfig, mMemberLeaveObservable, mMemberJoinObservable, mMeetingInfo, mContactInfo, mMeetingConfig, mDisplayInfo, mMenuInfo, mAlertInfo, mStateService, mMeetingPatternService, mCallRecordUpdateObservable, mStateObservable);
  }
}
