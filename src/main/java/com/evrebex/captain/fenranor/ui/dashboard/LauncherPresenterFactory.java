/*
 * Creates LauncherPresenter instances for Dagger from sixteen providers, covering context, app,
 * log upload, network, OTA, login, device, persistence, export and alert dependencies. The
 * constructor only stores the providers. get() then resolves every one of them in a fixed order
 * and passes the values to newInstance, which calls the presenter constructor with the same
 * arguments in the same order. create() is a static shortcut for the constructor, and newInstance
 * can be called directly by code that already holds the values.
 */
package com.evrebex.captain.fenranor.ui.dashboard;

import android.content.Context;

import dagger.internal.Factory;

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

import javax.inject.Provider;

import io.reactivex.Observable;

public final class LauncherPresenterFactory implements Factory<LauncherPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<LogUploadInfo> logUploadInfoProvider;

  /**
   * The provider supplies a boxed Boolean, and get() unboxes it into newInstance's boolean
   * parameter. If this provider ever yields null, get() throws a NullPointerException before the
   * presenter is built.
   */
  private final Provider<Boolean> backdoorEnableProvider;

  private final Provider<ConfigModel> configProvider;

  private final Provider<IAppConfigService> configServiceProvider;

  private final Provider<NetInfo> netInfoProvider;

  /**
   * This provider yields an RxJava Observable of Booleans rather than a single value. get() hands
   * the stream to the presenter without subscribing to it, so no items flow until something
   * subscribes.
   */
  private final Provider<Observable<Boolean>> networkAvailableObservableProvider;

  private final Provider<OTAInfo> otaInfoProvider;

  private final Provider<IOTAService> otaServiceImpProvider;

  private final Provider<ILoginService> loginServiceProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  private final Provider<IExportLogService> exportLogServiceImpProvider;

  private final Provider<INetRouteDetectService> netRouteDetectServiceProvider;

  private final Provider<AlertInfo> alertInfoProvider;

  /**
   * Only stores the sixteen providers and calls none of them, so no dependency is created until
   * get() runs. Each provider must be non-null, because get() calls every one of them without
   * checking.
   */
  public LauncherPresenterFactory(Provider<Context> mContextProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<LogUploadInfo> mLogUploadInfoProvider,
      Provider<Boolean> mBackdoorEnableProvider,
      Provider<ConfigModel> mConfigProvider,
      Provider<IAppConfigService> mConfigServiceProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<Observable<Boolean>> mNetworkAvailableObservableProvider,
      Provider<OTAInfo> mOTAInfoProvider,
      Provider<IOTAService> mOTAServiceImpProvider,
      Provider<ILoginService> mLoginServiceProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<IExportLogService> mExportLogServiceImpProvider,
      Provider<INetRouteDetectService> mNetRouteDetectServiceProvider,
      Provider<AlertInfo> mAlertInfoProvider) {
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

  /**
   * Implements Dagger's Factory contract, through which the graph asks for a LauncherPresenter.
   */
  @Override
  public LauncherPresenter get() {
    // Every provider is queried anew on each call, left to right as written, so each get() builds
    // a new LauncherPresenter from freshly fetched values. An exception from any provider stops
    // construction, and no presenter is returned.
    return newInstance(contextProvider.get(), appInfoProvider.get(), logUploadInfoProvider.get(), backdoorEnableProvider.get(), configProvider.get(), configServiceProvider.get(), netInfoProvider.get(), networkAvailableObservableProvider.get(), otaInfoProvider.get(), otaServiceImpProvider.get(), loginServiceProvider.get(), deviceInfoProvider.get(), tempPersistentProvider.get(), exportLogServiceImpProvider.get(), netRouteDetectServiceProvider.get(), alertInfoProvider.get());
  }

  /**
   * Static counterpart of the constructor. It adds no checks and returns a new factory that wraps
   * the same sixteen providers.
   */
  public static LauncherPresenterFactory create(Provider<Context> mContextProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<LogUploadInfo> mLogUploadInfoProvider,
      Provider<Boolean> mBackdoorEnableProvider,
      Provider<ConfigModel> mConfigProvider,
      Provider<IAppConfigService> mConfigServiceProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<Observable<Boolean>> mNetworkAvailableObservableProvider,
      Provider<OTAInfo> mOTAInfoProvider,
      Provider<IOTAService> mOTAServiceImpProvider,
      Provider<ILoginService> mLoginServiceProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<IExportLogService> mExportLogServiceImpProvider,
      Provider<INetRouteDetectService> mNetRouteDetectServiceProvider,
      Provider<AlertInfo> mAlertInfoProvider) {
    return new LauncherPresenterFactory(mContextProvider, mAppInfoProvider, mLogUploadInfoProvider, mBackdoorEnableProvider, mConfigProvider, mConfigServiceProvider, mNetInfoProvider, mNetworkAvailableObservableProvider, mOTAInfoProvider, mOTAServiceImpProvider, mLoginServiceProvider, mDeviceInfoProvider, mTempPersistentProvider, mExportLogServiceImpProvider, mNetRouteDetectServiceProvider, mAlertInfoProvider);
  }

  /**
   * Takes plain values instead of providers and forwards them unchanged, in the same order, to the
   * LauncherPresenter constructor. get() is one caller, and any code that holds the values can
   * call this method directly. mBackdoorEnable is a primitive here, so null cannot arrive through
   * this parameter.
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
