/*
 * Assembles a SettingPresenter from twenty-three injected dependencies, covering media, meeting,
 * chat, menu, user, device, pairing, alert and setting state among others. The constructor just
 * keeps every provider. get() resolves them and passes the values to newInstance, which forwards
 * them unchanged and in the same order to the SettingPresenter constructor. Two inputs are handled
 * differently: the Activity provider is passed through unresolved, and the app-active flag arrives
 * as an Observable stream rather than a plain value. create() builds the factory, and
 * newInstance() serves callers that already hold the values.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting;

import android.app.Activity;
import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo;
import com.evrebex.captain.fenranor.model.media.localPreview.LocalPreview;
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.chat.ChatInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.pair.PairInfo;
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo;
import com.evrebex.captain.fenranor.model.udisdk.UdiSDKInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.app.maxmeconfig.IAppConfigService;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;
import com.evrebex.captain.fenranor.service.user.media.IMediaService;
import com.evrebex.captain.fenranor.service.user.mediasetting.IMediaSettingService;
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService;
import com.evrebex.captain.fenranor.service.user.pair.IPairConnectService;
import com.evrebex.captain.fenranor.service.user.udi.IUdiSDKService;

import javax.inject.Provider;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

/**
 * Implements Dagger's Factory, so each call to get() creates a new presenter. This class holds no
 * cache of its own.
 */
public final class SettingPresenterFactory implements Factory<SettingPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<IMediaEngine> videoSDKProvider;

  private final Provider<MediaConfig> mediaConfigProvider;

  private final Provider<IAppConfigService> configServiceProvider;

  private final Provider<ChatInfo> chatInfoProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<DeviceConfigInfo> deviceConfigInfoProvider;

  private final Provider<IMeetingControlService> controlServiceProvider;

  private final Provider<LocalPreview> localPreviewProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  private final Provider<IUdiSDKService> udiSDKServiceProvider;

  private final Provider<UdiSDKInfo> udiSDKInfoProvider;

  /**
   * This is one of two SettingConfigInfo providers: it feeds the fifteenth constructor argument,
   * while settingInfoProvider feeds the last. Because both have the same type, swapping them
   * anywhere in this file still compiles, so their positions must stay in step with
   * SettingPresenter's parameters.
   */
  private final Provider<SettingConfigInfo> settingConfigInfoProvider;

  /**
   * This stays a Provider all the way to the presenter, so the WeakReference<Activity> is fetched
   * whenever the presenter asks for it, not once when get() runs. The Activity it points to may
   * already have been cleared by then, as WeakReference allows.
   */
  private final Provider<WeakReference<Activity>> activityProvider;

  private final Provider<AlertInfo> alertInfoProvider;

  private final Provider<IMediaService> mediaServiceProvider;

  private final Provider<IMediaSettingService> mediaSettingServiceProvider;

  /**
   * Resolved once per get() into an Observable<Boolean>. The presenter receives the stream itself,
   * so it sees later true or false values by subscribing rather than reading a single snapshot.
   */
  private final Provider<Observable<Boolean>> isAppActiveProvider;

  private final Provider<PairInfo> pairInfoProvider;

  private final Provider<IPairConnectService> pairConnectServiceProvider;

  /**
   * This second SettingConfigInfo source is bound to the final constructor argument; see
   * settingConfigInfoProvider.
   */
  private final Provider<SettingConfigInfo> settingInfoProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory cannot fail because
   * of a dependency.
   */
  public SettingPresenterFactory(Provider<Context> mContextProvider,
      Provider<IMediaEngine> mVideoSDKProvider,
      Provider<MediaConfig> mMediaConfigProvider,
      Provider<IAppConfigService> mConfigServiceProvider,
      Provider<ChatInfo> mChatInfoProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<DeviceConfigInfo> mDeviceConfigInfoProvider,
      Provider<IMeetingControlService> mControlServiceProvider,
      Provider<LocalPreview> mLocalPreviewProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<IUdiSDKService> mUdiSDKServiceProvider,
      Provider<UdiSDKInfo> mUdiSDKInfoProvider,
      Provider<SettingConfigInfo> mSettingConfigInfoProvider,
      Provider<WeakReference<Activity>> mActivityProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<IMediaService> mMediaServiceProvider,
      Provider<IMediaSettingService> mMediaSettingServiceProvider,
      Provider<Observable<Boolean>> mIsAppActiveProvider,
      Provider<PairInfo> mPairInfoProvider,
      Provider<IPairConnectService> mPairConnectServiceProvider,
      Provider<SettingConfigInfo> mSettingInfoProvider) {
    this.contextProvider = mContextProvider;
    this.videoSDKProvider = mVideoSDKProvider;
    this.mediaConfigProvider = mMediaConfigProvider;
    this.configServiceProvider = mConfigServiceProvider;
    this.chatInfoProvider = mChatInfoProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.userInfoProvider = mUserInfoProvider;
    this.deviceConfigInfoProvider = mDeviceConfigInfoProvider;
    this.controlServiceProvider = mControlServiceProvider;
    this.localPreviewProvider = mLocalPreviewProvider;
    this.tempPersistentProvider = mTempPersistentProvider;
    this.udiSDKServiceProvider = mUdiSDKServiceProvider;
    this.udiSDKInfoProvider = mUdiSDKInfoProvider;
    this.settingConfigInfoProvider = mSettingConfigInfoProvider;
    this.activityProvider = mActivityProvider;
    this.alertInfoProvider = mAlertInfoProvider;
    this.mediaServiceProvider = mMediaServiceProvider;
    this.mediaSettingServiceProvider = mMediaSettingServiceProvider;
    this.isAppActiveProvider = mIsAppActiveProvider;
    this.pairInfoProvider = mPairInfoProvider;
    this.pairConnectServiceProvider = mPairConnectServiceProvider;
    this.settingInfoProvider = mSettingInfoProvider;
  }

  @Override
  public SettingPresenter get() {
    // Java evaluates these arguments left to right, so the providers are invoked from
    // contextProvider through settingInfoProvider. If, for example, the eleventh,
    // localPreviewProvider, throws, none of the providers after it are called and no presenter is
    // made. activityProvider is the only argument passed without .get().
    return newInstance(contextProvider.get(), videoSDKProvider.get(), mediaConfigProvider.get(), configServiceProvider.get(), chatInfoProvider.get(), meetingInfoProvider.get(), menuInfoProvider.get(), userInfoProvider.get(), deviceConfigInfoProvider.get(), controlServiceProvider.get(), localPreviewProvider.get(), tempPersistentProvider.get(), udiSDKServiceProvider.get(), udiSDKInfoProvider.get(), settingConfigInfoProvider.get(), activityProvider, alertInfoProvider.get(), mediaServiceProvider.get(), mediaSettingServiceProvider.get(), isAppActiveProvider.get(), pairInfoProvider.get(), pairConnectServiceProvider.get(), settingInfoProvider.get());
  }

  /**
   * A static entry point equivalent to the constructor. Its parameter order must match the
   * constructor's exactly, because the two SettingConfigInfo providers can be swapped without a
   * compile error.
   */
  public static SettingPresenterFactory create(Provider<Context> mContextProvider,
      Provider<IMediaEngine> mVideoSDKProvider,
      Provider<MediaConfig> mMediaConfigProvider,
      Provider<IAppConfigService> mConfigServiceProvider,
      Provider<ChatInfo> mChatInfoProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<DeviceConfigInfo> mDeviceConfigInfoProvider,
      Provider<IMeetingControlService> mControlServiceProvider,
      Provider<LocalPreview> mLocalPreviewProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<IUdiSDKService> mUdiSDKServiceProvider,
      Provider<UdiSDKInfo> mUdiSDKInfoProvider,
      Provider<SettingConfigInfo> mSettingConfigInfoProvider,
      Provider<WeakReference<Activity>> mActivityProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<IMediaService> mMediaServiceProvider,
      Provider<IMediaSettingService> mMediaSettingServiceProvider,
      Provider<Observable<Boolean>> mIsAppActiveProvider,
      Provider<PairInfo> mPairInfoProvider,
      Provider<IPairConnectService> mPairConnectServiceProvider,
      Provider<SettingConfigInfo> mSettingInfoProvider) {
    return new SettingPresenterFactory(mContextProvider, mVideoSDKProvider, mMediaConfigProvider, mConfigServiceProvider, mChatInfoProvider, mMeetingInfoProvider, mMenuInfoProvider, mUserInfoProvider, mDeviceConfigInfoProvider, mControlServiceProvider, mLocalPreviewProvider, mTempPersistentProvider, mUdiSDKServiceProvider, mUdiSDKInfoProvider, mSettingConfigInfoProvider, mActivityProvider, mAlertInfoProvider, mMediaServiceProvider, mMediaSettingServiceProvider, mIsAppActiveProvider, mPairInfoProvider, mPairConnectServiceProvider, mSettingInfoProvider);
  }

  /**
   * Lets callers that already hold every value skip the providers, except for the Activity, which
   * still arrives as a Provider. Despite its name, mIsAppActiveProvider here is the Observable
   * itself, not a provider.
   */
  public static SettingPresenter newInstance(Context mContext, IMediaEngine mVideoSDK,
      MediaConfig mMediaConfig, IAppConfigService mConfigService, ChatInfo mChatInfo,
      MeetingInfo mMeetingInfo, MenuInfo mMenuInfo, UserInfo mUserInfo,
      DeviceConfigInfo mDeviceConfigInfo, IMeetingControlService mControlService,
      LocalPreview mLocalPreview, TempPersistent mTempPersistent, IUdiSDKService mUdiSDKService,
      UdiSDKInfo mUdiSDKInfo, SettingConfigInfo mSettingConfigInfo,
      Provider<WeakReference<Activity>> mActivityProvider, AlertInfo mAlertInfo,
      IMediaService mMediaService, IMediaSettingService mMediaSettingService,
      Observable<Boolean> mIsAppActiveProvider, PairInfo mPairInfo,
      IPairConnectService mPairConnectService, SettingConfigInfo mSettingInfo) {
    // Arguments pass straight through in declaration order. Adding a dependency therefore means
    // changing the field list, constructor, create, get and this call together.
    return new SettingPresenter(mContext, mVideoSDK, mMediaConfig, mConfigService, mChatInfo, mMeetingInfo, mMenuInfo, mUserInfo, mDeviceConfigInfo, mControlService, mLocalPreview, mTempPersistent, mUdiSDKService, mUdiSDKInfo, mSettingConfigInfo, mActivityProvider, mAlertInfo, mMediaService, mMediaSettingService, mIsAppActiveProvider, mPairInfo, mPairConnectService, mSettingInfo);
  }
}
