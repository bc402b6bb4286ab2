/*
 * Produces LoginService objects from twelve dependencies: two executors, an auth engine, temporary
 * persistence, a context, a Boolean observable, network, device, log-upload and server info, and
 * an error-handling service. Building the factory only records the providers. get() resolves each
 * one in constructor order, and newInstance() creates the service with new, so each successful
 * get() call yields a distinct LoginService. create() is a static equivalent of the constructor.
 */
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

import dagger.internal.Factory;

import javax.inject.Provider;

import io.reactivex.Observable;

import java.util.concurrent.ScheduledExecutorService;

public final class LoginServiceFactory implements Factory<LoginService> {
  /**
   * This is paired with workerThreadProvider, which has the same type, and their relative position
   * is the only thing that keeps the service and worker roles apart.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<IAuthEngine> authEngineProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  private final Provider<Context> appContextProvider;

  /**
   * Supplies an RxJava Observable of Boolean values rather than a plain flag. The factory passes
   * the stream object through unchanged and never subscribes to it.
   */
  private final Provider<Observable<Boolean>> isAppActiveObservableProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<LogUploadInfo> logUploadInfoProvider;

  /**
   * Because this is typed by the IHandlerErrorService interface, LoginService receives whichever
   * implementation the graph binds to that interface.
   */
  private final Provider<IHandlerErrorService> handlerErrorServiceProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  /**
   * The parameter named mAuthSDKProvider fills authEngineProvider, and its IAuthEngine value later
   * goes into the constructor slot called mAuthSDK. These differing names all refer to one
   * dependency.
   */
  public LoginServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<IAuthEngine> mAuthSDKProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<Context> mAppContextProvider,
      Provider<Observable<Boolean>> mIsAppActiveObservableProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<LogUploadInfo> mLogUploadInfoProvider,
      Provider<IHandlerErrorService> mHandlerErrorServiceProvider,
      Provider<ServerInfo> mServerInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.appInfoProvider = mAppInfoProvider;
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
    // The twelve provider calls run left to right on each invocation. If any provider throws, no
    // LoginService is constructed and the exception reaches the caller.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), appInfoProvider.get(), authEngineProvider.get(), tempPersistentProvider.get(), appContextProvider.get(), isAppActiveObservableProvider.get(), netInfoProvider.get(), deviceInfoProvider.get(), logUploadInfoProvider.get(), handlerErrorServiceProvider.get(), serverInfoProvider.get());
  }

  public static LoginServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<IAuthEngine> mAuthSDKProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<Context> mAppContextProvider,
      Provider<Observable<Boolean>> mIsAppActiveObservableProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<LogUploadInfo> mLogUploadInfoProvider,
      Provider<IHandlerErrorService> mHandlerErrorServiceProvider,
      Provider<ServerInfo> mServerInfoProvider) {
    return new LoginServiceFactory(serviceThreadProvider, workerThreadProvider, mAppInfoProvider, mAuthSDKProvider, mTempPersistentProvider, mAppContextProvider, mIsAppActiveObservableProvider, mNetInfoProvider, mDeviceInfoProvider, mLogUploadInfoProvider, mHandlerErrorServiceProvider, mServerInfoProvider);
  }

  /**
   * This is the positional counterpart of the LoginService constructor. Adding, removing or
   * reordering a dependency needs matching edits to the fields, the constructor, create(), get()
   * and this method.
   */
  public static LoginService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, AppInfo mAppInfo, IAuthEngine mAuthSDK,
      TempPersistent mTempPersistent, Context mAppContext, Observable<Boolean> mIsAppActiveObservable,
      NetInfo mNetInfo, DeviceInfo mDeviceInfo, LogUploadInfo mLogUploadInfo,
      IHandlerErrorService mHandlerErrorService, ServerInfo mServerInfo) {
    return new LoginService(serviceThread, workerThread, mAppInfo, mAuthSDK, mTempPersistent, mAppContext, mIsAppActiveObservable, mNetInfo, mDeviceInfo, mLogUploadInfo, mHandlerErrorService, mServerInfo);
  }
}
