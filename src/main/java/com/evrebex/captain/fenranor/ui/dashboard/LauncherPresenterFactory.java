package com.evrebex.captain.fenranor.ui.dashboard;

import android.content.Context;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.app.AppInfo;
import com.evrebex.captain.fenranor.model.config.ConfigModel;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.logupload.LogUploadInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.model.ota.OTAInfo;
import com.evrebex.captain.fenranor.service.app.login.ILoginService;
import com.evrebex.captain.fenranor.service.app.maxmeconfig.IAppConfigService;
import com.evrebex.captain.fenranor.service.app.network.INetRouteDetectService;
import com.evrebex.captain.fenranor.service.app.ota.IOTAService;
import com.evrebex.captain.fenranor.service.app.udisk.IExportLogService;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import d.a.a_2;

import io.reactivex.Observable;

/**
 * Builds a LauncherPresenter from sixteen providers. Every get() resolves all of them and
 * constructs a new presenter, so any sharing of instances comes from the providers themselves.
 */
public final class LauncherPresenterFactory implements c_2<LauncherPresenter> {
  private final a_2<Context> contextProvider;

  private final a_2<AppInfo> appInfoProvider;

  private final a_2<LogUploadInfo> logUploadInfoProvider;

  /**
   * Boxed here but taken as a primitive boolean by newInstance. If this provider yields null,
   * get() throws NullPointerException while unboxing.
   */
  private final a_2<Boolean> backdoorEnableProvider;

  private final a_2<ConfigModel> configProvider;

  private final a_2<IAppConfigService> configServiceProvider;

  private final a_2<NetInfo> netInfoProvider;

  private final a_2<Observable<Boolean>> networkAvailableObservableProvider;

  private final a_2<OTAInfo> otaInfoProvider;

  private final a_2<IOTAService> otaServiceImpProvider;

  private final a_2<ILoginService> loginServiceProvider;

  private final a_2<DeviceInfo> deviceInfoProvider;

  private final a_2<TempPersistent> tempPersistentProvider;

  private final a_2<IExportLogService> exportLogServiceImpProvider;

  private final a_2<INetRouteDetectService> netRouteDetectServiceProvider;

  private final a_2<AlertInfo> alertInfoProvider;

  /**
   * Only stores the providers and resolves nothing. The dependencies therefore need not be ready
   * until get() is first called.
   */
  public LauncherPresenterFactory(a_2<Context> mContextProvider,
      a_2<AppInfo> mAppInfoProvider,
      a_2<LogUploadInfo> mLogUploadInfoProvider,
      a_2<Boolean> mBackdoorEnableProvider,
      a_2<ConfigModel> mConfigProvider,
      a_2<IAppConfigService> mConfigServiceProvider,
      a_2<NetInfo> mNetInfoProvider,
      a_2<Observable<Boolean>> mNetworkAvailableObservableProvider,
      a_2<OTAInfo> mOTAInfoProvider,
      a_2<IOTAService> mOTAServiceImpProvider,
      a_2<ILoginService> mLoginServiceProvider,
      a_2<DeviceInfo> mDeviceInfoProvider,
      a_2<TempPersistent> mTempPersistentProvider,
      a_2<IExportLogService> mExportLogServiceImpProvider,
      a_2<INetRouteDetectService> mNetRouteDetectServiceProvider,
      a_2<AlertInfo> mAlertInfoProvider) {
    contextProvider = mContextProvider;
    appInfoProvider = mAppInfoProvider;
    logUploadInfoProvider = mLogUploadInfoProvider;
    backdoorEnableProvider = mBackdoorEnableProvider;
    configProvider = mConfigProvider;
    configServiceProvider = mConfigServiceProvider;
    netInfoProvider = mNetInfoProvider;
    networkAvailableObservableProvider = mNetworkAvailableObservableProvider;
    otaInfoProvider = mOTAInfoProvider;
    otaServiceImpProvider = mOTAServiceImpProvider;
    loginServiceProvider = mLoginServiceProvider;
    deviceInfoProvider = mDeviceInfoProvider;
    tempPersistentProvider = mTempPersistentProvider;
    exportLogServiceImpProvider = mExportLogServiceImpProvider;
    netRouteDetectServiceProvider = mNetRouteDetectServiceProvider;
    alertInfoProvider = mAlertInfoProvider;
  }

  @Override
  public LauncherPresenter get() {
    // Java evaluates these calls left to right, so contextProvider resolves first and
    // alertInfoProvider last. A provider that throws stops the build before any later provider is
    // touched, and no presenter is created.
    return newInstance(contextProvider.get(), appInfoProvider.get(), logUploadInfoProvider.get(), backdoorEnableProvider.get(), configProvider.get(), configServiceProvider.get(), netInfoProvider.get(), networkAvailableObservableProvider.get(), otaInfoProvider.get(), otaServiceImpProvider.get(), loginServiceProvider.get(), deviceInfoProvider.get(), tempPersistentProvider.get(), exportLogServiceImpProvider.get(), netRouteDetectServiceProvider.get(), alertInfoProvider.get());
  }

  /**
   * Static entry point taking the same providers in the same order as the constructor. Arguments
   * are matched by position.
   */
  public static LauncherPresenterFactory create(a_2<Context> mContextProvider,
      a_2<AppInfo> mAppInfoProvider,
      a_2<LogUploadInfo> mLogUploadInfoProvider,
      a_2<Boolean> mBackdoorEnableProvider,
      a_2<ConfigModel> mConfigProvider,
      a_2<IAppConfigService> mConfigServiceProvider,
      a_2<NetInfo> mNetInfoProvider,
      a_2<Observable<Boolean>> mNetworkAvailableObservableProvider,
      a_2<OTAInfo> mOTAInfoProvider,
      a_2<IOTAService> mOTAServiceImpProvider,
      a_2<ILoginService> mLoginServiceProvider,
      a_2<DeviceInfo> mDeviceInfoProvider,
      a_2<TempPersistent> mTempPersistentProvider,
      a_2<IExportLogService> mExportLogServiceImpProvider,
      a_2<INetRouteDetectService> mNetRouteDetectServiceProvider,
      a_2<AlertInfo> mAlertInfoProvider) {
    return new LauncherPresenterFactory(mContextProvider, mAppInfoProvider, mLogUploadInfoProvider, mBackdoorEnableProvider, mConfigProvider, mConfigServiceProvider, mNetInfoProvider, mNetworkAvailableObservableProvider, mOTAInfoProvider, mOTAServiceImpProvider, mLoginServiceProvider, mDeviceInfoProvider, mTempPersistentProvider, mExportLogServiceImpProvider, mNetRouteDetectServiceProvider, mAlertInfoProvider);
  }

  /**
   * Takes values that are already resolved, so a presenter can be built without any providers.
   * mBackdoorEnable is a primitive, so no null can reach the presenter through it.
   */
  public static LauncherPresenter newInstance(Context mContext, AppInfo mAppInfo,
      LogUploadInfo mLogUploadInfo, boolean mBackdoorEnable, ConfigModel mConfig,
      IAppConfigService mConfigService, NetInfo mNetInfo,
      Observable<Boolean> mNetworkAvailableObservable, OTAInfo mOTAInfo, IOTAService mOTAServiceImp,
      ILoginService mLoginService, DeviceInfo mDeviceInfo, TempPersistent mTempPersistent,
      IExportLogService mExportLogServiceImp, INetRouteDetectService mNetRouteDetectService,
      AlertInfo mAlertInfo) {
    return new LauncherPresenter(mContext, mAppInfo, mLogUploadInfo, mBackdoorEnable, mConfig, mConfigService, mNetInfo, mNetworkAvailableObservable, mOTAInfo, mOTAServiceImp, mLoginService, mDeviceInfo, mTempPersistent, mExportLogServiceImp, mNetRouteDetectService, mAlertInfo);
  }
}
