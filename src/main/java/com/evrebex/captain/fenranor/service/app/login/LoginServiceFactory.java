package com.evrebex.captain.fenranor.service.app.login;

import android.content.Context;

import com.evrebex.captain.fenranor.lib.auth.IAuthEngine;
import com.evrebex.captain.fenranor.model.app.AppInfo;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.logupload.LogUploadInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.service.app.handlererror.IHandlerErrorService;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import binding.factory.InstanceFactory;

import supply.source.ActivityRefSupplier;

import io.reactivex.Observable;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a LoginService from twelve suppliers. Construction only stores them, and every
 * dependency, including the handler-error service, is resolved when get() runs.
 */
public final class LoginServiceFactory implements InstanceFactory<LoginService> {
  private final ActivityRefSupplier<ScheduledExecutorService> serviceThreadProvider;

  private final ActivityRefSupplier<ScheduledExecutorService> workerThreadProvider;

  private final ActivityRefSupplier<AppInfo> appInfoProvider;

  private final ActivityRefSupplier<IAuthEngine> authEngineProvider;

  private final ActivityRefSupplier<TempPersistent> tempPersistentProvider;

  private final ActivityRefSupplier<Context> appContextProvider;

  /**
   * Supplies the Observable itself, not a current value. Reading whether the app is active is left
   * to whoever subscribes.
   */
  private final ActivityRefSupplier<Observable<Boolean>> isAppActiveObservableProvider;

  private final ActivityRefSupplier<NetInfo> netInfoProvider;

  private final ActivityRefSupplier<DeviceInfo> deviceInfoProvider;

  private final ActivityRefSupplier<LogUploadInfo> logUploadInfoProvider;

  private final ActivityRefSupplier<IHandlerErrorService> handlerErrorServiceProvider;

  private final ActivityRefSupplier<ServerInfo> serverInfoProvider;

  public LoginServiceFactory(
      ActivityRefSupplier<ScheduledExecutorService> serviceThreadProvider,
      ActivityRefSupplier<ScheduledExecutorService> workerThreadProvider,
      ActivityRefSupplier<AppInfo> mAppInfoProvider,
      ActivityRefSupplier<IAuthEngine> mAuthSDKProvider,
      ActivityRefSupplier<TempPersistent> mTempPersistentProvider,
      ActivityRefSupplier<Context> mAppContextProvider,
      ActivityRefSupplier<Observable<Boolean>> mIsAppActiveObservableProvider,
      ActivityRefSupplier<NetInfo> mNetInfoProvider,
      ActivityRefSupplier<DeviceInfo> mDeviceInfoProvider,
      ActivityRefSupplier<LogUploadInfo> mLogUploadInfoProvider,
      ActivityRefSupplier<IHandlerErrorService> mHandlerErrorServiceProvider,
      ActivityRefSupplier<ServerInfo> mServerInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.appInfoProvider = mAppInfoProvider;
    // The parameter is named mAuthSDKProvider but stored as authEngineProvider. Both hold the same
    // IAuthEngine supplier.
    this.authEngineProvider = mAuthSDKProvider;
    this.tempPersistentProvider = mTempPersistentProvider;
    this.appContextProvider = mAppContextProvider;
    this.isAppActiveObservableProvider = mIsAppActiveObservableProvider;
    this.netInfoProvider = mNetInfoProvider;
    this.deviceInfoProvider = mDeviceInfoProvider;
    this.logUploadInfoProvider = mLogUploadInfoProvider;
    this.handlerErrorServiceProvider = mHandlerErrorServiceProvider;
    this.serverInfoProvider = mServerInfoProvider;
  }

  @Override
  public LoginService get() {
    // Every call resolves all twelve suppliers left to right and constructs a new LoginService, so
    // two calls give two instances. Apart from the two executors, every argument has a distinct
    // type. That makes swapping the executors the one reordering the compiler will not catch.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), appInfoProvider.get(), authEngineProvider.get(), tempPersistentProvider.get(), appContextProvider.get(), isAppActiveObservableProvider.get(), netInfoProvider.get(), deviceInfoProvider.get(), logUploadInfoProvider.get(), handlerErrorServiceProvider.get(), serverInfoProvider.get());
  }

  public static LoginServiceFactory create(
      ActivityRefSupplier<ScheduledExecutorService> serviceThreadProvider,
      ActivityRefSupplier<ScheduledExecutorService> workerThreadProvider,
      ActivityRefSupplier<AppInfo> mAppInfoProvider,
      ActivityRefSupplier<IAuthEngine> mAuthSDKProvider,
      ActivityRefSupplier<TempPersistent> mTempPersistentProvider,
      ActivityRefSupplier<Context> mAppContextProvider,
      ActivityRefSupplier<Observable<Boolean>> mIsAppActiveObservableProvider,
      ActivityRefSupplier<NetInfo> mNetInfoProvider,
      ActivityRefSupplier<DeviceInfo> mDeviceInfoProvider,
      ActivityRefSupplier<LogUploadInfo> mLogUploadInfoProvider,
      ActivityRefSupplier<IHandlerErrorService> mHandlerErrorServiceProvider,
      ActivityRefSupplier<ServerInfo> mServerInfoProvider) {
    return new LoginServiceFactory(serviceThreadProvider, workerThreadProvider, mAppInfoProvider, mAuthSDKProvider, mTempPersistentProvider, mAppContextProvider, mIsAppActiveObservableProvider, mNetInfoProvider, mDeviceInfoProvider, mLogUploadInfoProvider, mHandlerErrorServiceProvider, mServerInfoProvider);
  }

  /**
   * Static path that skips the suppliers entirely. Argument order must match the LoginService
   * constructor exactly, and the auth engine goes fourth, after AppInfo.
   */
  public static LoginService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, AppInfo mAppInfo, IAuthEngine mAuthSDK,
      TempPersistent mTempPersistent, Context mAppContext, Observable<Boolean> mIsAppActiveObservable,
      NetInfo mNetInfo, DeviceInfo mDeviceInfo, LogUploadInfo mLogUploadInfo,
      IHandlerErrorService mHandlerErrorService, ServerInfo mServerInfo) {
    return new LoginService(serviceThread, workerThread, mAppInfo, mAuthSDK, mTempPersistent, mAppContext, mIsAppActiveObservable, mNetInfo, mDeviceInfo, mLogUploadInfo, mHandlerErrorService, mServerInfo);
  }
}
