package com.evrebex.captain.fenranor.ui.home;

import android.app.Activity;
import android.content.Context;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.app.AppInfo;
import com.evrebex.captain.fenranor.model.benefitinfo.BenefitInfo;
import com.evrebex.captain.fenranor.model.config.ConfigModel;
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.eagle.EagleInfo;
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.model.ota.OTAInfo;
import com.evrebex.captain.fenranor.model.pair.PairInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.app.maxmeconfig.IAppConfigService;
import com.evrebex.captain.fenranor.service.app.ota.IOTAService;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;
import com.evrebex.captain.fenranor.service.user.call.ICallService;
import com.evrebex.captain.fenranor.service.user.eagle.IEagleService;
import com.evrebex.captain.fenranor.service.user.extendtoken.IAutoExtendTokenService;

import d.a.a_2;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

/**
 * Builds a HomePresenter from twenty-four providers. get() resolves twenty-three of them, but
 * passes the current-activity provider along unresolved, so the presenter decides when to read it.
 */
public final class HomePresenterFactory implements c_2<HomePresenter> {
  private final a_2<Context> contextProvider;

  private final a_2<AppInfo> infoProvider;

  private final a_2<IAppConfigService> configServiceProvider;

  private final a_2<IAutoExtendTokenService> autoExtendTokenServiceProvider;

  private final a_2<OTAInfo> otaInfoProvider;

  private final a_2<AlertInfo> alertInfoProvider;

  private final a_2<IOTAService> otaServiceImpProvider;

  private final a_2<NetInfo> netInfoProvider;

  private final a_2<TempPersistent> tempPersistentProvider;

  /**
   * Resolves to an Observable, so the presenter receives the stream of Wi-Fi levels rather than
   * one level sampled at build time.
   */
  private final a_2<Observable<Integer>> networkWifiLevelObservableProvider;

  /**
   * Taken as a primitive boolean by newInstance. A null from this provider makes get() throw
   * NullPointerException while unboxing.
   */
  private final a_2<Boolean> backdoorEnableProvider;

  /**
   * Despite its name, this resolves to an Observable<Boolean>. The presenter gets the stream, not
   * a snapshot of whether the app is active at build time.
   */
  private final a_2<Observable<Boolean>> isAppActiveProvider;

  private final a_2<ConfigModel> configProvider;

  private final a_2<DeviceInfo> deviceInfoProvider;

  private final a_2<MediaConfig> mediaConfigProvider;

  private final a_2<BenefitInfo> benefitInfoProvider;

  private final a_2<ServerInfo> serverInfoProvider;

  private final a_2<UserInfo> userInfoProvider;

  private final a_2<ContactsInfo> contactsInfoProvider;

  private final a_2<ICallService> callServiceProvider;

  private final a_2<PairInfo> pairInfoProvider;

  private final a_2<EagleInfo> eagleInfoProvider;

  private final a_2<IEagleService> eagleServiceProvider;

  /**
   * Holds a WeakReference, so even after resolving, the Activity may already have been collected
   * and WeakReference.get() can return null. Holders must check the result on every use instead of
   * caching the Activity.
   */
  private final a_2<WeakReference<Activity>> currentActivityProvider;

  /**
   * Only stores the providers. Nothing is resolved until get() is called.
   */
  public HomePresenterFactory(a_2<Context> mContextProvider,
      a_2<AppInfo> mInfoProvider,
      a_2<IAppConfigService> mConfigServiceProvider,
      a_2<IAutoExtendTokenService> mAutoExtendTokenServiceProvider,
      a_2<OTAInfo> mOTAInfoProvider,
      a_2<AlertInfo> mAlertInfoProvider,
      a_2<IOTAService> mOTAServiceImpProvider,
      a_2<NetInfo> mNetInfoProvider,
      a_2<TempPersistent> mTempPersistentProvider,
      a_2<Observable<Integer>> mNetworkWifiLevelObservableProvider,
      a_2<Boolean> mBackdoorEnableProvider,
      a_2<Observable<Boolean>> mIsAppActiveProvider,
      a_2<ConfigModel> mConfigProvider,
      a_2<DeviceInfo> mDeviceInfoProvider,
      a_2<MediaConfig> mMediaConfigProvider,
      a_2<BenefitInfo> mBenefitInfoProvider,
      a_2<ServerInfo> mServerInfoProvider,
      a_2<UserInfo> mUserInfoProvider,
      a_2<ContactsInfo> mContactsInfoProvider,
      a_2<ICallService> mCallServiceProvider,
      a_2<PairInfo> mPairInfoProvider,
      a_2<EagleInfo> mEagleInfoProvider,
      a_2<IEagleService> mEagleServiceProvider,
      a_2<WeakReference<Activity>> mCurrentActivityProvider) {
    contextProvider = mContextProvider;
    infoProvider = mInfoProvider;
    configServiceProvider = mConfigServiceProvider;
    autoExtendTokenServiceProvider = mAutoExtendTokenServiceProvider;
    otaInfoProvider = mOTAInfoProvider;
    alertInfoProvider = mAlertInfoProvider;
    otaServiceImpProvider = mOTAServiceImpProvider;
    netInfoProvider = mNetInfoProvider;
    tempPersistentProvider = mTempPersistentProvider;
    networkWifiLevelObservableProvider = mNetworkWifiLevelObservableProvider;
    backdoorEnableProvider = mBackdoorEnableProvider;
    isAppActiveProvider = mIsAppActiveProvider;
    configProvider = mConfigProvider;
    deviceInfoProvider = mDeviceInfoProvider;
    mediaConfigProvider = mMediaConfigProvider;
    benefitInfoProvider = mBenefitInfoProvider;
    serverInfoProvider = mServerInfoProvider;
    userInfoProvider = mUserInfoProvider;
    contactsInfoProvider = mContactsInfoProvider;
    callServiceProvider = mCallServiceProvider;
    pairInfoProvider = mPairInfoProvider;
    eagleInfoProvider = mEagleInfoProvider;
    eagleServiceProvider = mEagleServiceProvider;
    currentActivityProvider = mCurrentActivityProvider;
  }

  @Override
  public HomePresenter get() {
    // The last argument is currentActivityProvider itself, not currentActivityProvider.get().
    // Resolving it here would fix the reference to whatever the provider returned at build time.
    // The other calls run left to right, and any one that throws aborts the build.
    return newInstance(contextProvider.get(), infoProvider.get(), configServiceProvider.get(), autoExtendTokenServiceProvider.get(), otaInfoProvider.get(), alertInfoProvider.get(), otaServiceImpProvider.get(), netInfoProvider.get(), tempPersistentProvider.get(), networkWifiLevelObservableProvider.get(), backdoorEnableProvider.get(), isAppActiveProvider.get(), configProvider.get(), deviceInfoProvider.get(), mediaConfigProvider.get(), benefitInfoProvider.get(), serverInfoProvider.get(), userInfoProvider.get(), contactsInfoProvider.get(), callServiceProvider.get(), pairInfoProvider.get(), eagleInfoProvider.get(), eagleServiceProvider.get(), currentActivityProvider);
  }

  /**
   * Static entry point whose parameter order mirrors the constructor. Arguments are matched by
   * position.
   */
  public static HomePresenterFactory create(a_2<Context> mContextProvider,
      a_2<AppInfo> mInfoProvider,
      a_2<IAppConfigService> mConfigServiceProvider,
      a_2<IAutoExtendTokenService> mAutoExtendTokenServiceProvider,
      a_2<OTAInfo> mOTAInfoProvider,
      a_2<AlertInfo> mAlertInfoProvider,
      a_2<IOTAService> mOTAServiceImpProvider,
      a_2<NetInfo> mNetInfoProvider,
      a_2<TempPersistent> mTempPersistentProvider,
      a_2<Observable<Integer>> mNetworkWifiLevelObservableProvider,
      a_2<Boolean> mBackdoorEnableProvider,
      a_2<Observable<Boolean>> mIsAppActiveProvider,
      a_2<ConfigModel> mConfigProvider,
      a_2<DeviceInfo> mDeviceInfoProvider,
      a_2<MediaConfig> mMediaConfigProvider,
      a_2<BenefitInfo> mBenefitInfoProvider,
      a_2<ServerInfo> mServerInfoProvider,
      a_2<UserInfo> mUserInfoProvider,
      a_2<ContactsInfo> mContactsInfoProvider,
      a_2<ICallService> mCallServiceProvider,
      a_2<PairInfo> mPairInfoProvider,
      a_2<EagleInfo> mEagleInfoProvider,
      a_2<IEagleService> mEagleServiceProvider,
      a_2<WeakReference<Activity>> mCurrentActivityProvider) {
    return new HomePresenterFactory(mContextProvider, mInfoProvider, mConfigServiceProvider, mAutoExtendTokenServiceProvider, mOTAInfoProvider, mAlertInfoProvider, mOTAServiceImpProvider, mNetInfoProvider, mTempPersistentProvider, mNetworkWifiLevelObservableProvider, mBackdoorEnableProvider, mIsAppActiveProvider, mConfigProvider, mDeviceInfoProvider, mMediaConfigProvider, mBenefitInfoProvider, mServerInfoProvider, mUserInfoProvider, mContactsInfoProvider, mCallServiceProvider, mPairInfoProvider, mEagleInfoProvider, mEagleServiceProvider, mCurrentActivityProvider);
  }

  /**
   * Unlike every other parameter, the last one is still a provider, matching what get() passes.
   * mBackdoorEnable is a primitive, so a null never reaches the presenter through it.
   */
  public static HomePresenter newInstance(Context mContext, AppInfo mInfo,
      IAppConfigService mConfigService, IAutoExtendTokenService mAutoExtendTokenService,
      OTAInfo mOTAInfo, AlertInfo mAlertInfo, IOTAService mOTAServiceImp, NetInfo mNetInfo,
      TempPersistent mTempPersistent, Observable<Integer> mNetworkWifiLevelObservable,
      boolean mBackdoorEnable, Observable<Boolean> mIsAppActiveProvider, ConfigModel mConfig,
      DeviceInfo mDeviceInfo, MediaConfig mMediaConfig, BenefitInfo mBenefitInfo,
      ServerInfo mServerInfo, UserInfo mUserInfo, ContactsInfo mContactsInfo,
      ICallService mCallService, PairInfo mPairInfo, EagleInfo mEagleInfo,
      IEagleService mEagleService,
      a_2<WeakReference<Activity>> mCurrentActivityProvider) {
    return new HomePresenter(mContext, mInfo, mConfigService, mAutoExtendTokenService, mOTAInfo, mAlertInfo, mOTAServiceImp, mNetInfo, mTempPersistent, mNetworkWifiLevelObservable, mBackdoorEnable, mIsAppActiveProvider, mConfig, mDeviceInfo, mMediaConfig, mBenefitInfo, mServerInfo, mUserInfo, mContactsInfo, mCallService, mPairInfo, mEagleInfo, mEagleService, mCurrentActivityProvider);
  }
}
