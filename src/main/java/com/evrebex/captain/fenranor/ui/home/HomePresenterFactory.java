/*
 * Creates HomePresenter instances for Dagger from twenty-four providers. The constructor only
 * stores them. get() resolves twenty-three of them into values and passes those to newInstance.
 * The provider of the current activity reference is handed over unresolved, so the presenter can
 * look the activity up itself whenever it needs one. newInstance then forwards everything, in the
 * same order, to the HomePresenter constructor, and create() is a static shortcut for the factory
 * constructor.
 */
package com.evrebex.captain.fenranor.ui.home;

import android.app.Activity;
import android.content.Context;

import dagger.internal.Factory;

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

import javax.inject.Provider;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

/**
 * Implements Dagger's Factory so the graph can ask it for a HomePresenter. It holds no state
 * besides the providers listed below.
 */
public final class HomePresenterFactory implements Factory<HomePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AppInfo> infoProvider;

  private final Provider<IAppConfigService> configServiceProvider;

  private final Provider<IAutoExtendTokenService> autoExtendTokenServiceProvider;

  private final Provider<OTAInfo> otaInfoProvider;

  private final Provider<AlertInfo> alertInfoProvider;

  private final Provider<IOTAService> otaServiceImpProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  /**
   * Yields an RxJava Observable of Integer values, which get() passes to the presenter without
   * subscribing to it.
   */
  private final Provider<Observable<Integer>> networkWifiLevelObservableProvider;

  /**
   * get() unboxes this Boolean into newInstance's boolean parameter, so a null from this provider
   * throws a NullPointerException before any presenter exists.
   */
  private final Provider<Boolean> backdoorEnableProvider;

  /**
   * get() resolves this provider. As a result, newInstance's parameter mIsAppActiveProvider
   * receives an Observable<Boolean> value, not a provider.
   */
  private final Provider<Observable<Boolean>> isAppActiveProvider;

  private final Provider<ConfigModel> configProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<MediaConfig> mediaConfigProvider;

  private final Provider<BenefitInfo> benefitInfoProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<ContactsInfo> contactsInfoProvider;

  private final Provider<ICallService> callServiceProvider;

  private final Provider<PairInfo> pairInfoProvider;

  private final Provider<EagleInfo> eagleInfoProvider;

  private final Provider<IEagleService> eagleServiceProvider;

  /**
   * Unlike every other field, this provider is passed on as is rather than resolved in get(). Each
   * later get() on it by the presenter may return a different WeakReference. The referenced
   * Activity may already have been collected, in which case the reference's own get() returns
   * null.
   */
  private final Provider<WeakReference<Activity>> currentActivityProvider;

  /**
   * Stores the twenty-four providers without calling any of them, so nothing is created at factory
   * construction time.
   */
  public HomePresenterFactory(Provider<Context> mContextProvider,
      Provider<AppInfo> mInfoProvider,
      Provider<IAppConfigService> mConfigServiceProvider,
      Provider<IAutoExtendTokenService> mAutoExtendTokenServiceProvider,
      Provider<OTAInfo> mOTAInfoProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<IOTAService> mOTAServiceImpProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<Observable<Integer>> mNetworkWifiLevelObservableProvider,
      Provider<Boolean> mBackdoorEnableProvider,
      Provider<Observable<Boolean>> mIsAppActiveProvider,
      Provider<ConfigModel> mConfigProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<MediaConfig> mMediaConfigProvider,
      Provider<BenefitInfo> mBenefitInfoProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<ContactsInfo> mContactsInfoProvider,
      Provider<ICallService> mCallServiceProvider,
      Provider<PairInfo> mPairInfoProvider,
      Provider<EagleInfo> mEagleInfoProvider,
      Provider<IEagleService> mEagleServiceProvider,
      Provider<WeakReference<Activity>> mCurrentActivityProvider) {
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
    // Twenty-three providers are queried anew, left to right, on every call.
    // currentActivityProvider itself is the final argument, so no activity is looked up while the
    // presenter is built. An exception from any provider stops the build, and no presenter is
    // returned.
    return newInstance(contextProvider.get(), infoProvider.get(), configServiceProvider.get(), autoExtendTokenServiceProvider.get(), otaInfoProvider.get(), alertInfoProvider.get(), otaServiceImpProvider.get(), netInfoProvider.get(), tempPersistentProvider.get(), networkWifiLevelObservableProvider.get(), backdoorEnableProvider.get(), isAppActiveProvider.get(), configProvider.get(), deviceInfoProvider.get(), mediaConfigProvider.get(), benefitInfoProvider.get(), serverInfoProvider.get(), userInfoProvider.get(), contactsInfoProvider.get(), callServiceProvider.get(), pairInfoProvider.get(), eagleInfoProvider.get(), eagleServiceProvider.get(), currentActivityProvider);
  }

  /**
   * Static counterpart of the constructor. It adds no checks and returns a new factory wrapping
   * the same twenty-four providers.
   */
  public static HomePresenterFactory create(Provider<Context> mContextProvider,
      Provider<AppInfo> mInfoProvider,
      Provider<IAppConfigService> mConfigServiceProvider,
      Provider<IAutoExtendTokenService> mAutoExtendTokenServiceProvider,
      Provider<OTAInfo> mOTAInfoProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<IOTAService> mOTAServiceImpProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<Observable<Integer>> mNetworkWifiLevelObservableProvider,
      Provider<Boolean> mBackdoorEnableProvider,
      Provider<Observable<Boolean>> mIsAppActiveProvider,
      Provider<ConfigModel> mConfigProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<MediaConfig> mMediaConfigProvider,
      Provider<BenefitInfo> mBenefitInfoProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<ContactsInfo> mContactsInfoProvider,
      Provider<ICallService> mCallServiceProvider,
      Provider<PairInfo> mPairInfoProvider,
      Provider<EagleInfo> mEagleInfoProvider,
      Provider<IEagleService> mEagleServiceProvider,
      Provider<WeakReference<Activity>> mCurrentActivityProvider) {
    return new HomePresenterFactory(mContextProvider, mInfoProvider, mConfigServiceProvider, mAutoExtendTokenServiceProvider, mOTAInfoProvider, mAlertInfoProvider, mOTAServiceImpProvider, mNetInfoProvider, mTempPersistentProvider, mNetworkWifiLevelObservableProvider, mBackdoorEnableProvider, mIsAppActiveProvider, mConfigProvider, mDeviceInfoProvider, mMediaConfigProvider, mBenefitInfoProvider, mServerInfoProvider, mUserInfoProvider, mContactsInfoProvider, mCallServiceProvider, mPairInfoProvider, mEagleInfoProvider, mEagleServiceProvider, mCurrentActivityProvider);
  }

  /**
   * Takes resolved values for every argument except the last, which stays a Provider of
   * WeakReference<Activity>. Direct callers must therefore supply such a provider rather than an
   * Activity.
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
      Provider<WeakReference<Activity>> mCurrentActivityProvider) {
    // Arguments reach the HomePresenter constructor in exactly the order received. Because
    // mBackdoorEnable is a primitive boolean here, the null risk lies in get()'s unboxing, not in
    // this method.
    return new HomePresenter(mContext, mInfo, mConfigService, mAutoExtendTokenService, mOTAInfo, mAlertInfo, mOTAServiceImp, mNetInfo, mTempPersistent, mNetworkWifiLevelObservable, mBackdoorEnable, mIsAppActiveProvider, mConfig, mDeviceInfo, mMediaConfig, mBenefitInfo, mServerInfo, mUserInfo, mContactsInfo, mCallService, mPairInfo, mEagleInfo, mEagleService, mCurrentActivityProvider);
  }
}
