/*
 * Builds MoreFeedbackPresenter objects from nine providers, covering context, persistence,
 * configuration, network, log and device dependencies. The constructor and create only record the
 * providers. get pulls one value from each and forwards them to newInstance, which invokes the
 * presenter constructor in the same order. One provider yields a boxed Boolean that is unboxed on
 * the way to a primitive parameter. Each get call produces a separate presenter instance.
 */
package com.evrebex.captain.fenranor.ui.home.more;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.config.ConfigModel;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.service.app.logupload.ILogUploadService;
import com.evrebex.captain.fenranor.service.app.network.INetRouteDetectService;
import com.evrebex.captain.fenranor.service.app.udisk.IExportLogService;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import javax.inject.Provider;

public final class MoreFeedbackPresenterFactory implements Factory<MoreFeedbackPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  /**
   * Its Boolean value goes to a primitive boolean parameter, so get auto-unboxes it; a null from
   * this provider would throw NullPointerException inside get before the presenter exists.
   */
  private final Provider<Boolean> backdoorEnableProvider;

  private final Provider<ConfigModel> configProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<INetRouteDetectService> netRouteDetectServiceProvider;

  private final Provider<IExportLogService> exportLogServiceProvider;

  private final Provider<ILogUploadService> logUploadServiceProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Only assigns fields and calls no provider, so constructing the factory has no side effects on
   * the dependencies.
   */
  public MoreFeedbackPresenterFactory(
      Provider<Context> mContextProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<Boolean> mBackdoorEnableProvider,
      Provider<ConfigModel> mConfigProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<INetRouteDetectService> mNetRouteDetectServiceProvider,
      Provider<IExportLogService> mExportLogServiceImpProvider,
      Provider<ILogUploadService> mLogUploadServiceProvider,
      Provider<DeviceInfo> mDeviceInfoProvider) {
    this.contextProvider = mContextProvider;
    this.tempPersistentProvider = mTempPersistentProvider;
    this.backdoorEnableProvider = mBackdoorEnableProvider;
    this.configProvider = mConfigProvider;
    this.netInfoProvider = mNetInfoProvider;
    this.netRouteDetectServiceProvider = mNetRouteDetectServiceProvider;
    this.exportLogServiceProvider = mExportLogServiceImpProvider;
    this.logUploadServiceProvider = mLogUploadServiceProvider;
    this.deviceInfoProvider = mDeviceInfoProvider;
  }

  @Override
  public MoreFeedbackPresenter get() {
    // Each provider is asked once per call, in parameter order; the third result is unboxed here,
    // and an exception from any provider leaves no presenter built.
    return newInstance(contextProvider.get(), tempPersistentProvider.get(), backdoorEnableProvider.get(), configProvider.get(), netInfoProvider.get(), netRouteDetectServiceProvider.get(), exportLogServiceProvider.get(), logUploadServiceProvider.get(), deviceInfoProvider.get());
  }

  /**
   * Same as calling the constructor; it lets callers obtain the factory without new.
   */
  public static MoreFeedbackPresenterFactory create(
      Provider<Context> mContextProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<Boolean> mBackdoorEnableProvider,
      Provider<ConfigModel> mConfigProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<INetRouteDetectService> mNetRouteDetectServiceProvider,
      Provider<IExportLogService> mExportLogServiceImpProvider,
      Provider<ILogUploadService> mLogUploadServiceProvider,
      Provider<DeviceInfo> mDeviceInfoProvider) {
    return new MoreFeedbackPresenterFactory(mContextProvider, mTempPersistentProvider, mBackdoorEnableProvider, mConfigProvider, mNetInfoProvider, mNetRouteDetectServiceProvider, mExportLogServiceImpProvider, mLogUploadServiceProvider, mDeviceInfoProvider);
  }

  /**
   * Because the flag is a primitive boolean here, direct callers cannot pass null for it; every
   * argument goes to the constructor unchanged and in this order.
   */
  public static MoreFeedbackPresenter newInstance(Context mContext, TempPersistent mTempPersistent,
      boolean mBackdoorEnable, ConfigModel mConfig, NetInfo mNetInfo,
      INetRouteDetectService mNetRouteDetectService, IExportLogService mExportLogServiceImp,
      ILogUploadService mLogUploadService, DeviceInfo mDeviceInfo) {
    return new MoreFeedbackPresenter(mContext, mTempPersistent, mBackdoorEnable, mConfig, mNetInfo, mNetRouteDetectService, mExportLogServiceImp, mLogUploadService, mDeviceInfo);
  }
}
