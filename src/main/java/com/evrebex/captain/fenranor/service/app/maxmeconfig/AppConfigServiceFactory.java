/*
 * Builds AppConfigServiceImp objects through Dagger's Factory interface from sixteen providers
 * covering executors, Android context, configuration, media and meeting engines, device, OTA,
 * alert, login and app data. get resolves fifteen of them at call time and passes the Activity
 * provider through unresolved, then delegates to newInstance, which calls the AppConfigServiceImp
 * constructor in the same argument order. create is a static wrapper around the constructor. The
 * factory keeps no state besides its final provider fields.
 */
package com.evrebex.captain.fenranor.service.app.maxmeconfig;

import android.app.Activity;
import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.app.AppInfo;
import com.evrebex.captain.fenranor.model.config.ConfigModel;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig;
import com.evrebex.captain.fenranor.model.ota.OTAInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.service.app.login.ILoginService;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import javax.inject.Provider;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

public final class AppConfigServiceFactory implements Factory<AppConfigServiceImp> {
  /**
   * The service and worker executors share one type, so only their position in each argument list
   * keeps the two roles apart.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> contextProvider;

  /**
   * This provider is not resolved in get; the provider object itself reaches the service, so the
   * WeakReference to the Activity is fetched whenever the service asks for it rather than once at
   * construction.
   */
  private final Provider<WeakReference<Activity>> activityContextProvider;

  private final Provider<ConfigModel> configProvider;

  /**
   * Supplies a boxed Boolean that newInstance receives as a primitive boolean, so a null from this
   * provider throws NullPointerException while get builds its arguments, before the service is
   * constructed.
   */
  private final Provider<Boolean> backdoorEnableProvider;

  private final Provider<ServerInfo> infoProvider;

  private final Provider<MediaConfig> mediaConfigProvider;

  private final Provider<IMediaEngine> mediaEngineProvider;

  private final Provider<IMeetingEngine> meetingEngineProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  private final Provider<OTAInfo> otaInfoProvider;

  private final Provider<AlertInfo> alertInfoProvider;

  private final Provider<ILoginService> loginServiceProvider;

  private final Provider<AppInfo> appInfoProvider;

  public AppConfigServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<WeakReference<Activity>> mActivityContextProvider,
      Provider<ConfigModel> mConfigProvider,
      Provider<Boolean> mBackdoorEnableProvider,
      Provider<ServerInfo> mInfoProvider,
      Provider<MediaConfig> mMediaConfigProvider,
      Provider<IMediaEngine> mMediaEngineProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<OTAInfo> mOTAInfoProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<ILoginService> mLoginServiceProvider,
      Provider<AppInfo> mAppInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.contextProvider = mContextProvider;
    this.activityContextProvider = mActivityContextProvider;
    this.configProvider = mConfigProvider;
    this.backdoorEnableProvider = mBackdoorEnableProvider;
    this.infoProvider = mInfoProvider;
    this.mediaConfigProvider = mMediaConfigProvider;
    this.mediaEngineProvider = mMediaEngineProvider;
    this.meetingEngineProvider = mMeetingEngineProvider;
    this.deviceInfoProvider = mDeviceInfoProvider;
    this.tempPersistentProvider = mTempPersistentProvider;
    this.otaInfoProvider = mOTAInfoProvider;
    this.alertInfoProvider = mAlertInfoProvider;
    this.loginServiceProvider = mLoginServiceProvider;
    this.appInfoProvider = mAppInfoProvider;
  }

  @Override
  public AppConfigServiceImp get() {
    // Arguments are evaluated left to right, so a provider that throws stops every later provider
    // from being asked; each call constructs a new AppConfigServiceImp.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), activityContextProvider, configProvider.get(), backdoorEnableProvider.get(), infoProvider.get(), mediaConfigProvider.get(), mediaEngineProvider.get(), meetingEngineProvider.get(), deviceInfoProvider.get(), tempPersistentProvider.get(), otaInfoProvider.get(), alertInfoProvider.get(), loginServiceProvider.get(), appInfoProvider.get());
  }

  public static AppConfigServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<WeakReference<Activity>> mActivityContextProvider,
      Provider<ConfigModel> mConfigProvider,
      Provider<Boolean> mBackdoorEnableProvider,
      Provider<ServerInfo> mInfoProvider,
      Provider<MediaConfig> mMediaConfigProvider,
      Provider<IMediaEngine> mMediaEngineProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<OTAInfo> mOTAInfoProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<ILoginService> mLoginServiceProvider,
      Provider<AppInfo> mAppInfoProvider) {
    return new AppConfigServiceFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mActivityContextProvider, mConfigProvider, mBackdoorEnableProvider, mInfoProvider, mMediaConfigProvider, mMediaEngineProvider, mMeetingEngineProvider, mDeviceInfoProvider, mTempPersistentProvider, mOTAInfoProvider, mAlertInfoProvider, mLoginServiceProvider, mAppInfoProvider);
  }

  /**
   * Unlike the other parameters, mActivityContext is a Provider rather than a resolved value, so a
   * caller building the service without injection must still wrap its Activity reference in a
   * Provider.
   */
  public static AppConfigServiceImp newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Context mContext,
      Provider<WeakReference<Activity>> mActivityContext, ConfigModel mConfig,
      boolean mBackdoorEnable, ServerInfo mInfo, MediaConfig mMediaConfig, IMediaEngine mMediaEngine,
      IMeetingEngine mMeetingEngine, DeviceInfo mDeviceInfo, TempPersistent mTempPersistent,
      OTAInfo mOTAInfo, AlertInfo mAlertInfo, ILoginService mLoginService, AppInfo mAppInfo) {
    // The argument order must match the AppConfigServiceImp constructor exactly; several
    // neighbours share a type (the two executors), so a misordering there would compile.
    return new AppConfigServiceImp(serviceThread, workerThread, mContext, mActivityContext, mConfig, mBackdoorEnable, mInfo, mMediaConfig, mMediaEngine, mMeetingEngine, mDeviceInfo, mTempPersistent, mOTAInfo, mAlertInfo, mLoginService, mAppInfo);
  }
}
