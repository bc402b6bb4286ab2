/*
 * Assembles a MeetingDisplayService from twenty-three injected dependencies in the shape Dagger
 * expects of a generated factory. The constructor and create() only keep the Provider handles.
 * get() resolves most of them on the spot and passes the rest through as live providers, and
 * newInstance() forwards everything positionally to the service constructor. Several slots share a
 * type: two executors, two MeetingMember observables and two String providers. Because of that,
 * argument order is the only thing that keeps them apart, and any change to the service
 * constructor's parameters must be mirrored in all three parameter lists here.
 */
package com.evrebex.captain.fenranor.service.meeting.display;

import android.content.Context;
import android.view.SurfaceView;

import dagger.internal.Factory;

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
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import javax.inject.Provider;

import io.reactivex.Observable;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Keeps only final provider fields, so the factory is reusable across calls and each get()
 * produces a fresh service instance.
 */
public final class MeetingDisplayServiceFactory implements Factory<MeetingDisplayService> {
  /**
   * The service-thread and worker-thread providers have the same ScheduledExecutorService type;
   * swapping them compiles cleanly, so position alone decides which executor the service receives
   * as which.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IMediaEngine> videoSDKProvider;

  /**
   * Leave and join events arrive as two observables of the same MeetingMember type, so their order
   * in every parameter list decides which stream the service treats as leaves and which as joins.
   */
  private final Provider<Observable<MeetingMember>> memberLeaveObservableProvider;

  private final Provider<Observable<MeetingMember>> memberJoinObservableProvider;

  private final Provider<Observable<ShareScreenInfo.State>> shareStateObservableProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  private final Provider<ContactsInfo> contactInfoProvider;

  private final Provider<MeetingConfig> meetingConfigProvider;

  private final Provider<MediaConfig> mediaConfigProvider;

  private final Provider<ShareScreenInfo> shareScreenInfoProvider;

  private final Provider<ViewModeInfo> viewModeInfoProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  private final Provider<DisplayInfo> displayInfoProvider;

  /**
   * The self-uid and sharer slots are both Provider<String>; nothing but their position separates
   * them when they are forwarded unresolved.
   */
  private final Provider<String> selfUidProvider;

  /**
   * Kept as a provider and forwarded unresolved, so the service decides when a SurfaceView is
   * obtained.
   */
  private final Provider<SurfaceView> shareScreenSurfaceViewProvider;

  /**
   * Despite the provider naming further down, this slot is resolved in get() and the service
   * receives the Observable<Boolean> itself.
   */
  private final Provider<Observable<Boolean>> isAppActiveProvider;

  private final Provider<String> sharerProvider;

  private final Provider<Observable<CallRecordUpdateModel>> callRecordUpdateObservableProvider;

  private final Provider<FunctionConfigModel> functionConfigProvider;

  /**
   * Only stores the handles; no get() runs here, so constructing the factory creates none of the
   * twenty-three dependencies.
   */
  public MeetingDisplayServiceFactory(
          Provider<ScheduledExecutorService> serviceThreadProvider,
          Provider<ScheduledExecutorService> workerThreadProvider,
          Provider<Context> mContextProvider,
          Provider<IMediaEngine> mVideoSDKProvider,
          Provider<Observable<MeetingMember>> mMemberLeaveObservableProvider,
          Provider<Observable<MeetingMember>> mMemberJoinObservableProvider,
          Provider<Observable<ShareScreenInfo.State>> mStateObservableProvider,
          Provider<UserInfo> mUserInfoProvider,
          Provider<MeetingInfo> mMeetingInfoProvider,
          Provider<TempPersistent> mTempPersistentProvider,
          Provider<ContactsInfo> mContactInfoProvider,
          Provider<MeetingConfig> mMeetingConfigProvider,
          Provider<MediaConfig> mMediaConfigProvider,
          Provider<ShareScreenInfo> mShareScreenInfoProvider,
          Provider<ViewModeInfo> mViewModeInfoProvider,
          Provider<MenuInfo> mMenuInfoProvider,
          Provider<DisplayInfo> mDisplayInfoProvider,
          Provider<String> mSelfUidProvider,
          Provider<SurfaceView> mShareScreenSurfaceViewProvider,
          Provider<Observable<Boolean>> mIsAppActiveProvider,
          Provider<String> mSharerProvider,
          Provider<Observable<CallRecordUpdateModel>> mCallRecordUpdateObservableProvider,
          Provider<FunctionConfigModel> mFunctionConfigProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.contextProvider = mContextProvider;
    this.videoSDKProvider = mVideoSDKProvider;
    this.memberLeaveObservableProvider = mMemberLeaveObservableProvider;
    this.memberJoinObservableProvider = mMemberJoinObservableProvider;
    // The constructor parameter is named for a generic state observable, but it fills the
    // share-state field that get() later resolves into the ShareScreenInfo.State stream.
    this.shareStateObservableProvider = mStateObservableProvider;
    this.userInfoProvider = mUserInfoProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.tempPersistentProvider = mTempPersistentProvider;
    this.contactInfoProvider = mContactInfoProvider;
    this.meetingConfigProvider = mMeetingConfigProvider;
    this.mediaConfigProvider = mMediaConfigProvider;
    this.shareScreenInfoProvider = mShareScreenInfoProvider;
    this.viewModeInfoProvider = mViewModeInfoProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.displayInfoProvider = mDisplayInfoProvider;
    this.selfUidProvider = mSelfUidProvider;
    this.shareScreenSurfaceViewProvider = mShareScreenSurfaceViewProvider;
    this.isAppActiveProvider = mIsAppActiveProvider;
    this.sharerProvider = mSharerProvider;
    this.callRecordUpdateObservableProvider = mCallRecordUpdateObservableProvider;
    // The last of the twenty-three assignments; every parameter maps to exactly one field of the
    // same type.
    this.functionConfigProvider =mFunctionConfigProvider;
  }

  /**
   * Resolves twenty of the providers in declaration order when the service is built. The self-uid,
   * surface-view and sharer providers go through untouched, so their values come from whatever the
   * providers return when the service itself calls get(). A provider that throws here aborts the
   * call before any service exists.
   */
  @Override
  public MeetingDisplayService get() {
    // self uid, surface view and sharer are handed over as providers, not resolved here
    return newInstance(
            serviceThreadProvider.get(),
            workerThreadProvider.get(),
            contextProvider.get(),
            videoSDKProvider.get(),
            memberLeaveObservableProvider.get(),
            memberJoinObservableProvider.get(),
            shareStateObservableProvider.get(),
            userInfoProvider.get(),
            meetingInfoProvider.get(),
            tempPersistentProvider.get(),
            contactInfoProvider.get(),
            meetingConfigProvider.get(),
            mediaConfigProvider.get(),
            shareScreenInfoProvider.get(),
            viewModeInfoProvider.get(),
            menuInfoProvider.get(),
            displayInfoProvider.get(),
            selfUidProvider,
            shareScreenSurfaceViewProvider,
            isAppActiveProvider.get(),
            sharerProvider,
            callRecordUpdateObservableProvider.get(),
            functionConfigProvider.get());
  }

  /**
   * Static counterpart to the constructor with the identical parameter order, used by generated
   * components that build factories through create().
   */
  public static MeetingDisplayServiceFactory create(
          Provider<ScheduledExecutorService> serviceThreadProvider,
          Provider<ScheduledExecutorService> workerThreadProvider,
          Provider<Context> mContextProvider,
          Provider<IMediaEngine> mVideoSDKProvider,
          Provider<Observable<MeetingMember>> mMemberLeaveObservableProvider,
          Provider<Observable<MeetingMember>> mMemberJoinObservableProvider,
          Provider<Observable<ShareScreenInfo.State>> mStateObservableProvider,
          Provider<UserInfo> mUserInfoProvider,
          Provider<MeetingInfo> mMeetingInfoProvider,
          Provider<TempPersistent> mTempPersistentProvider,
          Provider<ContactsInfo> mContactInfoProvider,
          Provider<MeetingConfig> mMeetingConfigProvider,
          Provider<MediaConfig> mMediaConfigProvider,
          Provider<ShareScreenInfo> mShareScreenInfoProvider,
          Provider<ViewModeInfo> mViewModeInfoProvider,
          Provider<MenuInfo> mMenuInfoProvider,
          Provider<DisplayInfo> mDisplayInfoProvider,
          Provider<String> mSelfUidProvider,
          Provider<SurfaceView> mShareScreenSurfaceViewProvider,
          Provider<Observable<Boolean>> mIsAppActiveProvider,
          Provider<String> mSharerProvider,
          Provider<Observable<CallRecordUpdateModel>> mCallRecordUpdateObservableProvider,
          Provider<FunctionConfigModel> mFunctionConfigProvider) {
    // Passes every provider straight through, so a factory made here behaves exactly like one made
    // with the constructor.
    return new MeetingDisplayServiceFactory(serviceThreadProvider,
            workerThreadProvider,
            mContextProvider,
            mVideoSDKProvider,
            mMemberLeaveObservableProvider,
            mMemberJoinObservableProvider,
            mStateObservableProvider,
            mUserInfoProvider,
            mMeetingInfoProvider,
            mTempPersistentProvider,
            mContactInfoProvider,
            mMeetingConfigProvider,
            mMediaConfigProvider,
            mShareScreenInfoProvider,
            mViewModeInfoProvider,
            mMenuInfoProvider,
            mDisplayInfoProvider,
            mSelfUidProvider,
            mShareScreenSurfaceViewProvider,
            mIsAppActiveProvider,
            mSharerProvider,
            mCallRecordUpdateObservableProvider,
            mFunctionConfigProvider);
  }

  /**
   * Lets tests or hand-written wiring build the service from already resolved values. The three
   * String and SurfaceView slots must still be supplied as providers because the service
   * constructor takes them in that form.
   */
  public static MeetingDisplayService newInstance(
          ScheduledExecutorService serviceThread,
          ScheduledExecutorService workerThread,
          Context mContext,
          IMediaEngine mVideoSDK,
          Observable<MeetingMember> mMemberLeaveObservable,
          Observable<MeetingMember> mMemberJoinObservable,
          Observable<ShareScreenInfo.State> mStateObservable,
          UserInfo mUserInfo,
          MeetingInfo mMeetingInfo,
          TempPersistent mTempPersistent,
          ContactsInfo mContactInfo,
          MeetingConfig mMeetingConfig,
          MediaConfig mMediaConfig,
          ShareScreenInfo mShareScreenInfo,
          ViewModeInfo mViewModeInfo,
          MenuInfo mMenuInfo,
          DisplayInfo mDisplayInfo,
          Provider<String> mSelfUid,
          Provider<SurfaceView> mShareScreenSurfaceViewProvider,
          Observable<Boolean> mIsAppActiveProvider,
          Provider<String> mSharerProvider,
          Observable<CallRecordUpdateModel> mCallRecordUpdateObservable,
          FunctionConfigModel mFunctionConfig) {
    // Forwards all twenty-three arguments in the same order the service constructor declares; a
    // mismatch between same-typed slots would compile but wire the wrong dependency.
    return new MeetingDisplayService(
            serviceThread,
            workerThread,
            mContext,
            mVideoSDK,
            mMemberLeaveObservable,
            mMemberJoinObservable,
            mStateObservable,
            mUserInfo,
            mMeetingInfo,
            mTempPersistent,
            mContactInfo,
            mMeetingConfig,
            mMediaConfig,
            mShareScreenInfo,
            mViewModeInfo,
            mMenuInfo,
            mDisplayInfo,
            mSelfUid,
            mShareScreenSurfaceViewProvider,
            mIsAppActiveProvider,
            mSharerProvider,
            mCallRecordUpdateObservable,
            mFunctionConfig);
  }
}
