/*
 * Builds VideoPresenter instances for dependency injection by pulling each dependency from its own
 * Provider and passing them all to the presenter's constructor. The providers are captured once
 * through the constructor or through create, and every get call then resolves them again and
 * returns a new presenter; the factory keeps no instance between calls. Three dependencies, the
 * own user id, the sharer id and the share screen surface, are not resolved here but handed to the
 * presenter as Providers, so the presenter can read their current value whenever it needs one. The
 * argument order is the same in the constructor, create and newInstance, and it has to stay that
 * way because several parameters share a type.
 */
package com.evrebex.captain.fenranor.ui.meeting.video;

import android.content.Context;
import android.view.SurfaceView;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.model.app.ViewModeInfo;
import com.evrebex.captain.fenranor.model.contacts.CallRecordUpdateModel;
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo;
import com.evrebex.captain.fenranor.model.display.DisplayInfo;
import com.evrebex.captain.fenranor.model.functionconfig.FunctionConfigModel;
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig;
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingMember;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Observable;

public final class VideoPresenterFactory implements Factory<VideoPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<ViewModeInfo> viewModeInfoProvider;

  private final Provider<IMediaEngine> videoSDKProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<ContactsInfo> contactInfoProvider;

  private final Provider<MeetingConfig> meetingConfigProvider;

  private final Provider<MediaConfig> mediaConfigProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  private final Provider<ShareScreenInfo> shareScreenInfoProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  /**
   * Has the same type as the join observable provider below, so if the two are swapped in the
   * constructor or create the code still compiles, but departures would be reported as arrivals
   * and arrivals as departures.
   */
  private final Provider<Observable<MeetingMember>> memberLeaveObservableProvider;

  private final Provider<Observable<MeetingMember>> memberJoinObservableProvider;

  private final Provider<DisplayInfo> displayInfoProvider;

  /**
   * Has the same Provider<String> type as sharerProvider, so the compiler cannot catch a swap; the
   * own user id and the sharer id must stay in their own positions.
   */
  private final Provider<String> selfUidProvider;

  private final Provider<Observable<ShareScreenInfo.State>> stateObservableProvider;

  /**
   * Passed on unresolved, so the presenter decides when to read the sharer id and may see a
   * different value each time it asks.
   */
  private final Provider<String> sharerProvider;

  /**
   * Kept as a Provider and passed on unresolved, so no surface view is created or looked up when
   * the presenter is built, only when the presenter calls get on it.
   */
  private final Provider<SurfaceView> shareScreenSurfaceViewProvider;

  private final Provider<FunctionConfigModel> functionConfigProvider;

  private final Provider<Observable<CallRecordUpdateModel>> callRecordUpdateObservableProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called, so building the factory
   * costs nothing even if the presenter is never needed.
   */
  public VideoPresenterFactory(
      Provider<Context> mContextProvider,
      Provider<ViewModeInfo> mViewModeInfoProvider,
      Provider<IMediaEngine> mVideoSDKProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<ContactsInfo> mContactInfoProvider,
      Provider<MeetingConfig> mMeetingConfigProvider,
      Provider<MediaConfig> mMediaConfigProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<ShareScreenInfo> mShareScreenInfoProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<Observable<MeetingMember>> mMemberLeaveObservableProvider,
      Provider<Observable<MeetingMember>> mMemberJoinObservableProvider,
      Provider<DisplayInfo> mDisplayInfoProvider,
      Provider<String> mSelfUidProvider,
      Provider<Observable<ShareScreenInfo.State>> mStateObservableProvider,
      Provider<String> mSharerProvider,
      Provider<SurfaceView> mShareScreenSurfaceViewProvider,
      Provider<FunctionConfigModel> mFunctionConfigProvider,
      Provider<Observable<CallRecordUpdateModel>> mCallRecordUpdateObservableProvider) {
    this.contextProvider = mContextProvider;
    this.viewModeInfoProvider = mViewModeInfoProvider;
    this.videoSDKProvider = mVideoSDKProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.contactInfoProvider = mContactInfoProvider;
    this.meetingConfigProvider = mMeetingConfigProvider;
    this.mediaConfigProvider = mMediaConfigProvider;
    this.tempPersistentProvider = mTempPersistentProvider;
    this.shareScreenInfoProvider = mShareScreenInfoProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.memberLeaveObservableProvider = mMemberLeaveObservableProvider;
    this.memberJoinObservableProvider = mMemberJoinObservableProvider;
    this.displayInfoProvider = mDisplayInfoProvider;
    this.selfUidProvider = mSelfUidProvider;
    this.stateObservableProvider = mStateObservableProvider;
    this.sharerProvider = mSharerProvider;
    this.shareScreenSurfaceViewProvider = mShareScreenSurfaceViewProvider;
    this.functionConfigProvider = mFunctionConfigProvider;
    this.callRecordUpdateObservableProvider = mCallRecordUpdateObservableProvider;
  }

  @Override
  public VideoPresenter get() {
    // selfUidProvider, sharerProvider and shareScreenSurfaceViewProvider are passed as they are
    // and not through get, which matches the Provider-typed parameters of newInstance and leaves
    // those reads to the presenter.
    return newInstance(contextProvider.get(), viewModeInfoProvider.get(), videoSDKProvider.get(), meetingInfoProvider.get(), contactInfoProvider.get(), meetingConfigProvider.get(), mediaConfigProvider.get(), tempPersistentProvider.get(), shareScreenInfoProvider.get(), menuInfoProvider.get(), memberLeaveObservableProvider.get(), memberJoinObservableProvider.get(), displayInfoProvider.get(), selfUidProvider, stateObservableProvider.get(), sharerProvider, shareScreenSurfaceViewProvider, functionConfigProvider.get(), callRecordUpdateObservableProvider.get());
  }

  /**
   * Same as calling the constructor directly, with the arguments in the same order; it exists so
   * callers can build the factory without new.
   */
  public static VideoPresenterFactory create(
      Provider<Context> mContextProvider,
      Provider<ViewModeInfo> mViewModeInfoProvider,
      Provider<IMediaEngine> mVideoSDKProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<ContactsInfo> mContactInfoProvider,
      Provider<MeetingConfig> mMeetingConfigProvider,
      Provider<MediaConfig> mMediaConfigProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<ShareScreenInfo> mShareScreenInfoProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<Observable<MeetingMember>> mMemberLeaveObservableProvider,
      Provider<Observable<MeetingMember>> mMemberJoinObservableProvider,
      Provider<DisplayInfo> mDisplayInfoProvider,
      Provider<String> mSelfUidProvider,
      Provider<Observable<ShareScreenInfo.State>> mStateObservableProvider,
      Provider<String> mSharerProvider,
      Provider<SurfaceView> mShareScreenSurfaceViewProvider,
      Provider<FunctionConfigModel> mFunctionConfigProvider,
      Provider<Observable<CallRecordUpdateModel>> mCallRecordUpdateObservableProvider) {
    return new VideoPresenterFactory(mContextProvider, mViewModeInfoProvider, mVideoSDKProvider, mMeetingInfoProvider, mContactInfoProvider, mMeetingConfigProvider, mMediaConfigProvider, mTempPersistentProvider, mShareScreenInfoProvider, mMenuInfoProvider, mMemberLeaveObservableProvider, mMemberJoinObservableProvider, mDisplayInfoProvider, mSelfUidProvider, mStateObservableProvider, mSharerProvider, mShareScreenSurfaceViewProvider, mFunctionConfigProvider, mCallRecordUpdateObservableProvider);
  }

  /**
   * Builds a presenter from values already resolved, except the three Provider parameters, which
   * are passed on unresolved; it can be used to make a presenter without a factory instance, for
   * example with hand-made values.
   */
  public static VideoPresenter newInstance(Context mContext, ViewModeInfo mViewModeInfo,
      IMediaEngine mVideoSDK, MeetingInfo mMeetingInfo, ContactsInfo mContactInfo,
      MeetingConfig mMeetingConfig, MediaConfig mMediaConfig, TempPersistent mTempPersistent,
      ShareScreenInfo mShareScreenInfo, MenuInfo mMenuInfo,
      Observable<MeetingMember> mMemberLeaveObservable,
      Observable<MeetingMember> mMemberJoinObservable, DisplayInfo mDisplayInfo,
      Provider<String> mSelfUid,
      Observable<ShareScreenInfo.State> mStateObservable,
      Provider<String> mSharerProvider,
      Provider<SurfaceView> mShareScreenSurfaceViewProvider,
      FunctionConfigModel mFunctionConfig,
      Observable<CallRecordUpdateModel> mCallRecordUpdateObservable) {
    // Passes every argument on in the order it was received, so VideoPresenter's constructor must
    // take its parameters in this same order.
    return new VideoPresenter(mContext, mViewModeInfo, mVideoSDK, mMeetingInfo, mContactInfo, mMeetingConfig, mMediaConfig, mTempPersistent, mShareScreenInfo, mMenuInfo, mMemberLeaveObservable, mMemberJoinObservable, mDisplayInfo, mSelfUid, mStateObservable, mSharerProvider, mShareScreenSurfaceViewProvider, mFunctionConfig, mCallRecordUpdateObservable);
  }
}
