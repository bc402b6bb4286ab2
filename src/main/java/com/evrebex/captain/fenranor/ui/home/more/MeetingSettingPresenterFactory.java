/*
 * Builds MeetingSettingPresenter instances from twenty providers held since construction. Each
 * call to get resolves nineteen of them and hands the results, in one fixed order, to
 * newMeetingSettingPresenter, which calls the presenter constructor directly. The activity
 * provider alone is passed through unresolved, so fetching the weak activity reference is left to
 * the presenter. create and the public constructor are two equal ways to build the factory, and
 * newMeetingSettingPresenter can be called on its own when every dependency is already in hand.
 */
package com.evrebex.captain.fenranor.ui.home.more;

import android.app.Activity;
import android.content.Context;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.media.localPreview.LocalPreview;
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.model.pair.PairInfo;
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo;
import com.evrebex.captain.fenranor.model.udisdk.UdiSDKInfo;
import com.evrebex.captain.fenranor.service.app.maxmeconfig.IAppConfigService;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;
import com.evrebex.captain.fenranor.service.user.media.IMediaService;
import com.evrebex.captain.fenranor.service.user.mediasetting.IMediaSettingService;
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService;
import com.evrebex.captain.fenranor.service.user.pair.IPairConnectService;
import com.evrebex.captain.fenranor.service.user.setting.IUserSettingService;
import com.evrebex.captain.fenranor.service.user.udi.IUdiSDKService;

import dagger.internal.Factory;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

/**
 * Holds only final provider references and no other state, so one factory can serve any number of
 * get calls; it never caches the presenter it returns.
 */
public final class MeetingSettingPresenterFactory implements Factory<MeetingSettingPresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<IMediaEngine> mVideoSDKProvider;

  private final Provider<MediaConfig> mMediaConfigProvider;

  private final Provider<IAppConfigService> mConfigServiceProvider;

  private final Provider<IUserSettingService> mUserSettingServiceProvider;

  private final Provider<IMeetingControlService> mControlServiceProvider;

  private final Provider<LocalPreview> mLocalPreviewProvider;

  private final Provider<TempPersistent> mTempPersistentProvider;

  /**
   * Same type as mSettingInfoProvider below, but kept and resolved as a separate provider; whether
   * the two yield the same object depends on how each is bound.
   */
  private final Provider<SettingConfigInfo> mSettingConfigInfoProvider;

  /**
   * Kept as a provider rather than a value because get passes this provider object itself to the
   * presenter instead of calling it.
   */
  private final Provider<WeakReference<Activity>> mActivityProvider;

  private final Provider<AlertInfo> mAlertInfoProvider;

  private final Provider<UdiSDKInfo> mUdiSDKInfoProvider;

  private final Provider<IUdiSDKService> mUdiSDKServiceProvider;

  private final Provider<IMediaService> mMediaServiceProvider;

  private final Provider<IMediaSettingService> mMediaSettingServiceProvider;

  /**
   * get resolves this once per presenter, handing over the Observable<Boolean> stream itself
   * rather than any single Boolean value.
   */
  private final Provider<Observable<Boolean>> mIsAppActiveProvider;

  private final Provider<PairInfo> mPairInfoProvider;

  private final Provider<NetInfo> mNetInfoProvider;

  private final Provider<IPairConnectService> mPairConnectServiceProvider;

  /**
   * Second SettingConfigInfo provider, resolved independently of mSettingConfigInfoProvider and
   * passed last to the presenter.
   */
  private final Provider<SettingConfigInfo> mSettingInfoProvider;

  /**
   * Stores each provider without calling it, so no dependency is created until get runs; a null
   * provider would fail only at that point.
   */
  public MeetingSettingPresenterFactory(
      Provider<Context> mContextProvider, 
      Provider<IMediaEngine> mVideoSDKProvider, 
      Provider<MediaConfig> mMediaConfigProvider, 
      Provider<IAppConfigService> mConfigServiceProvider, 
      Provider<IUserSettingService> mUserSettingServiceProvider, 
      Provider<IMeetingControlService> mControlServiceProvider, 
      Provider<LocalPreview> mLocalPreviewProvider, 
      Provider<TempPersistent> mTempPersistentProvider, 
      Provider<SettingConfigInfo> mSettingConfigInfoProvider, 
      Provider<WeakReference<Activity>> mActivityProvider, 
      Provider<AlertInfo> mAlertInfoProvider, 
      Provider<UdiSDKInfo> mUdiSDKInfoProvider, 
      Provider<IUdiSDKService> mUdiSDKServiceProvider, 
      Provider<IMediaService> mMediaServiceProvider, 
      Provider<IMediaSettingService> mMediaSettingServiceProvider, 
      Provider<Observable<Boolean>> mIsAppActiveProvider, 
      Provider<PairInfo> mPairInfoProvider, 
      Provider<NetInfo> mNetInfoProvider, 
      Provider<IPairConnectService> mPairConnectServiceProvider, 
      Provider<SettingConfigInfo> mSettingInfoProvider) {  
    this.mContextProvider = mContextProvider;  
    this.mVideoSDKProvider = mVideoSDKProvider;  
    this.mMediaConfigProvider = mMediaConfigProvider;  
    this.mConfigServiceProvider = mConfigServiceProvider;  
    this.mUserSettingServiceProvider = mUserSettingServiceProvider;  
    this.mControlServiceProvider = mControlServiceProvider;  
    this.mLocalPreviewProvider = mLocalPreviewProvider;  
    this.mTempPersistentProvider = mTempPersistentProvider;  
    this.mSettingConfigInfoProvider = mSettingConfigInfoProvider;  
    this.mActivityProvider = mActivityProvider;  
    this.mAlertInfoProvider = mAlertInfoProvider;  
    this.mUdiSDKInfoProvider = mUdiSDKInfoProvider;  
    this.mUdiSDKServiceProvider = mUdiSDKServiceProvider;  
    this.mMediaServiceProvider = mMediaServiceProvider;  
    this.mMediaSettingServiceProvider = mMediaSettingServiceProvider;  
    this.mIsAppActiveProvider = mIsAppActiveProvider;  
    this.mPairInfoProvider = mPairInfoProvider;  
    this.mNetInfoProvider = mNetInfoProvider;  
    this.mPairConnectServiceProvider = mPairConnectServiceProvider;  
    this.mSettingInfoProvider = mSettingInfoProvider;
  }

  /**
   * Creates a fresh presenter on every call, since newMeetingSettingPresenter always uses new;
   * each provider except mActivityProvider is asked for a value now, left to right in argument
   * order, so a provider that builds new objects does so once per call.
   */
  @Override
  public MeetingSettingPresenter get() {  
    // Argument order must match the parameters of newMeetingSettingPresenter exactly; the two
    // SettingConfigInfo values sit ninth and twentieth, and swapping them would still compile, so
    // the compiler cannot catch that mistake.
    return newMeetingSettingPresenter(
        mContextProvider.get(), 
        mVideoSDKProvider.get(), 
        mMediaConfigProvider.get(), 
        mConfigServiceProvider.get(), 
        mUserSettingServiceProvider.get(), 
        mControlServiceProvider.get(), 
        mLocalPreviewProvider.get(), 
        mTempPersistentProvider.get(), 
        mSettingConfigInfoProvider.get(), 
        mActivityProvider, 
        mAlertInfoProvider.get(), 
        mUdiSDKInfoProvider.get(), 
        mUdiSDKServiceProvider.get(), 
        mMediaServiceProvider.get(), 
        mMediaSettingServiceProvider.get(), 
        mIsAppActiveProvider.get(), 
        mPairInfoProvider.get(), 
        mNetInfoProvider.get(), 
        mPairConnectServiceProvider.get(), 
        mSettingInfoProvider.get());
  }

  /**
   * Static equivalent of the constructor; it adds no checks or caching and returns a new factory
   * each time.
   */
  public static MeetingSettingPresenterFactory create(
      Provider<Context> mContextProvider, 
      Provider<IMediaEngine> mVideoSDKProvider, 
      Provider<MediaConfig> mMediaConfigProvider, 
      Provider<IAppConfigService> mConfigServiceProvider, 
      Provider<IUserSettingService> mUserSettingServiceProvider, 
      Provider<IMeetingControlService> mControlServiceProvider, 
      Provider<LocalPreview> mLocalPreviewProvider, 
      Provider<TempPersistent> mTempPersistentProvider, 
      Provider<SettingConfigInfo> mSettingConfigInfoProvider, 
      Provider<WeakReference<Activity>> mActivityProvider, 
      Provider<AlertInfo> mAlertInfoProvider, 
      Provider<UdiSDKInfo> mUdiSDKInfoProvider, 
      Provider<IUdiSDKService> mUdiSDKServiceProvider, 
      Provider<IMediaService> mMediaServiceProvider, 
      Provider<IMediaSettingService> mMediaSettingServiceProvider, 
      Provider<Observable<Boolean>> mIsAppActiveProvider, 
      Provider<PairInfo> mPairInfoProvider, 
      Provider<NetInfo> mNetInfoProvider, 
      Provider<IPairConnectService> mPairConnectServiceProvider, 
      Provider<SettingConfigInfo> mSettingInfoProvider) {  
    return new MeetingSettingPresenterFactory(
        mContextProvider, 
        mVideoSDKProvider, 
        mMediaConfigProvider, 
        mConfigServiceProvider, 
        mUserSettingServiceProvider, 
        mControlServiceProvider, 
        mLocalPreviewProvider, 
        mTempPersistentProvider, 
        mSettingConfigInfoProvider, 
        mActivityProvider, 
        mAlertInfoProvider, 
        mUdiSDKInfoProvider, 
        mUdiSDKServiceProvider, 
        mMediaServiceProvider, 
        mMediaSettingServiceProvider, 
        mIsAppActiveProvider, 
        mPairInfoProvider, 
        mNetInfoProvider, 
        mPairConnectServiceProvider, 
        mSettingInfoProvider);
  }

  /**
   * Builds the presenter straight from resolved values, passing each one through unchanged and in
   * the same position; mActivityProvider stays a Provider, and the parameter named
   * mIsAppActiveProvider is an already resolved Observable, not a provider.
   */
  public static MeetingSettingPresenter newMeetingSettingPresenter(
      Context mContext, 
      IMediaEngine mVideoSDK, 
      MediaConfig mMediaConfig, 
      IAppConfigService mConfigService, 
      IUserSettingService mUserSettingService, 
      IMeetingControlService mControlService, 
      LocalPreview mLocalPreview, 
      TempPersistent mTempPersistent, 
      SettingConfigInfo mSettingConfigInfo, 
      Provider<WeakReference<Activity>> mActivityProvider, 
      AlertInfo mAlertInfo, 
      UdiSDKInfo mUdiSDKInfo, 
      IUdiSDKService mUdiSDKService, 
      IMediaService mMediaService, 
      IMediaSettingService mMediaSettingService, 
      Observable<Boolean> mIsAppActiveProvider, 
      PairInfo mPairInfo, 
      NetInfo mNetInfo, 
      IPairConnectService mPairConnectService, 
      SettingConfigInfo mSettingInfo) {  
    return new MeetingSettingPresenter(
        mContext, 
        mVideoSDK, 
        mMediaConfig, 
        mConfigService, 
        mUserSettingService, 
        mControlService, 
        mLocalPreview, 
        mTempPersistent, 
        mSettingConfigInfo, 
        mActivityProvider, 
        mAlertInfo, 
        mUdiSDKInfo, 
        mUdiSDKService, 
        mMediaService, 
        mMediaSettingService, 
        mIsAppActiveProvider, 
        mPairInfo, 
        mNetInfo, 
        mPairConnectService, 
        mSettingInfo);
  }
}
