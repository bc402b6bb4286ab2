/*
 * Builds LocalFileConfigService objects from twelve providers. They are the service and worker
 * executors, an Android Context, a Boolean flag, and eight models: ConfigModel, MediaConfig,
 * SettingConfigInfo, DeviceInfo, ServerInfo, DeviceConfigInfo, TempPersistent and
 * FunctionConfigInfo. The constructor and create only store the providers. get resolves all twelve
 * on each call and passes them by position through provideLocalFileConfigService to the service
 * constructor, so every get builds a new service.
 */
package com.evrebex.captain.fenranor.service.app;

import android.content.Context;

import com.evrebex.captain.fenranor.model.config.ConfigModel;
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.functionconfig.FunctionConfigInfo;
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import javax.inject.Provider;

import dagger.internal.Factory;

import java.util.concurrent.ScheduledExecutorService;

public final class LocalFileConfigServiceFactory implements Factory<LocalFileConfigService> {
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ConfigModel> configProvider;

  /**
   * The value is a boxed Boolean here, but it is unboxed when get passes it to the primitive
   * boolean parameter of provideLocalFileConfigService. A provider returning null would therefore
   * throw a NullPointerException at that point.
   */
  private final Provider<Boolean> backdoorEnableProvider;

  private final Provider<MediaConfig> mediaConfigProvider;

  private final Provider<SettingConfigInfo> settingInfoProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * The constructor parameter for this field is named mInfoProvider, which is easy to miss when
   * matching arguments by name.
   */
  private final Provider<ServerInfo> serverInfoProvider;

  private final Provider<DeviceConfigInfo> deviceConfigInfoProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  private final Provider<FunctionConfigInfo> functionConfigInfoProvider;

  /**
   * Only the two executor providers have the same type, so they are the one pair a reordering
   * could swap without a compile error. Any other misordering fails to compile.
   */
  public LocalFileConfigServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<ConfigModel> mConfigProvider,
      Provider<Boolean> mBackdoorEnableProvider,
      Provider<MediaConfig> mMediaConfigProvider,
      Provider<SettingConfigInfo> mSettingInfoProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<ServerInfo> mInfoProvider,
      Provider<DeviceConfigInfo> mDeviceConfigInfoProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<FunctionConfigInfo> mFunctionConfigInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.contextProvider = mContextProvider;
    this.configProvider = mConfigProvider;
    this.backdoorEnableProvider = mBackdoorEnableProvider;
    this.mediaConfigProvider = mMediaConfigProvider;
    this.settingInfoProvider = mSettingInfoProvider;
    this.deviceInfoProvider = mDeviceInfoProvider;
    this.serverInfoProvider = mInfoProvider;
    this.deviceConfigInfoProvider = mDeviceConfigInfoProvider;
    this.tempPersistentProvider = mTempPersistentProvider;
    this.functionConfigInfoProvider = mFunctionConfigInfoProvider;
  }

  @Override
  public LocalFileConfigService get() {
    // All twelve values are resolved together in this call, so the service gets one snapshot of
    // what the providers return now. This factory never reads them again for that service.
    return provideLocalFileConfigService(
        serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), configProvider.get(),
        backdoorEnableProvider.get(), mediaConfigProvider.get(), settingInfoProvider.get(),
        deviceInfoProvider.get(), serverInfoProvider.get(), deviceConfigInfoProvider.get(),
        tempPersistentProvider.get(), functionConfigInfoProvider.get());
  }

  public static LocalFileConfigServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<ConfigModel> mConfigProvider,
      Provider<Boolean> mBackdoorEnableProvider,
      Provider<MediaConfig> mMediaConfigProvider,
      Provider<SettingConfigInfo> mSettingInfoProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<ServerInfo> mInfoProvider,
      Provider<DeviceConfigInfo> mDeviceConfigInfoProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<FunctionConfigInfo> mFunctionConfigInfoProvider) {
    // Passes the providers straight through, and none of them is called until get.
    return new LocalFileConfigServiceFactory(
        serviceThreadProvider, workerThreadProvider, mContextProvider, mConfigProvider, mBackdoorEnableProvider,
        mMediaConfigProvider, mSettingInfoProvider, mDeviceInfoProvider, mInfoProvider, mDeviceConfigInfoProvider,
        mTempPersistentProvider, mFunctionConfigInfoProvider);
  }

  /**
   * Being static and taking resolved values, it can build the service without a factory. Its
   * argument list mirrors the LocalFileConfigService constructor position by position.
   */
  public static LocalFileConfigService provideLocalFileConfigService(
      ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread,
      Context mContext,
      ConfigModel mConfig,
      boolean mBackdoorEnable,
      MediaConfig mMediaConfig,
      SettingConfigInfo mSettingInfo,
      DeviceInfo mDeviceInfo,
      ServerInfo mInfo,
      DeviceConfigInfo mDeviceConfigInfo,
      TempPersistent mTempPersistent,
      FunctionConfigInfo mFunctionConfigInfo) {
    return new LocalFileConfigService(
        serviceThread, workerThread, mContext, mConfig, mBackdoorEnable, mMediaConfig, mSettingInfo, mDeviceInfo,
        mInfo, mDeviceConfigInfo, mTempPersistent, mFunctionConfigInfo);
  }
}
