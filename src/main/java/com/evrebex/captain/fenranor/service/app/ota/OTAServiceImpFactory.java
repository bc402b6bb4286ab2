/*
 * Builds OTAServiceImp objects through Dagger's Factory interface. The constructor, or the static
 * create method, only stores twelve providers. Each get() call asks eleven of them for a value and
 * passes those values to newInstance, which runs the OTAServiceImp constructor. The activity
 * provider is passed along as a provider and is not resolved. A provider is first queried when
 * get() runs and is queried again on every later call. newInstance can also be called directly
 * with ready-made values, and then no provider is used.
 */
package com.evrebex.captain.fenranor.service.app.ota;

import android.app.Activity;
import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.app.AppInfo;
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo;
import com.evrebex.captain.fenranor.model.ota.OTAInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import javax.inject.Provider;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

public final class OTAServiceImpFactory implements Factory<OTAServiceImp> {
  /**
   * Three providers have the same type, ScheduledExecutorService, so only their position in the
   * argument list tells them apart. Swapping two of them in the constructor, create or newInstance
   * still compiles but gives the service the wrong executor.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<ScheduledExecutorService> singleThreadProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  private final Provider<OTAInfo> otaInfoProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  private final Provider<Observable<Boolean>> isAppActiveObservableProvider;

  private final Provider<AlertInfo> alertInfoProvider;

  private final Provider<DeviceConfigInfo> deviceConfigInfoProvider;

  /**
   * This provider is forwarded as a Provider instead of being resolved, so OTAServiceImp can ask
   * for the WeakReference to the Activity later, each time it needs one. It does not have to keep
   * whatever activity existed when get() ran.
   */
  private final Provider<WeakReference<Activity>> activityProvider;

  private final Provider<Context> contextProvider;

  public OTAServiceImpFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<ScheduledExecutorService> singleThreadProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<OTAInfo> mOTAInfoProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<Observable<Boolean>> mIsAppActiveObservableProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<DeviceConfigInfo> mDeviceConfigInfoProvider,
      Provider<WeakReference<Activity>> mActivityProvider,
      Provider<Context> mContextProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.singleThreadProvider = singleThreadProvider;
    this.serverInfoProvider = mServerInfoProvider;
    this.otaInfoProvider = mOTAInfoProvider;
    this.appInfoProvider = mAppInfoProvider;
    this.tempPersistentProvider = mTempPersistentProvider;
    this.isAppActiveObservableProvider = mIsAppActiveObservableProvider;
    this.alertInfoProvider = mAlertInfoProvider;
    this.deviceConfigInfoProvider = mDeviceConfigInfoProvider;
    this.activityProvider = mActivityProvider;
    this.contextProvider = mContextProvider;
  }

  @Override
  public OTAServiceImp get() {
    // Each call resolves the providers in field order and builds a new OTAServiceImp. Whether two
    // instances share a dependency depends on how each provider is bound, not on this factory.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), singleThreadProvider.get(), serverInfoProvider.get(), otaInfoProvider.get(), appInfoProvider.get(), tempPersistentProvider.get(), isAppActiveObservableProvider.get(), alertInfoProvider.get(), deviceConfigInfoProvider.get(), activityProvider, contextProvider.get());
  }

  /**
   * A static alternative to the constructor that takes the same parameters in the same order. It
   * stores the providers and resolves none of them.
   */
  public static OTAServiceImpFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<ScheduledExecutorService> singleThreadProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<OTAInfo> mOTAInfoProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<Observable<Boolean>> mIsAppActiveObservableProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<DeviceConfigInfo> mDeviceConfigInfoProvider,
      Provider<WeakReference<Activity>> mActivityProvider,
      Provider<Context> mContextProvider) {
    return new OTAServiceImpFactory(serviceThreadProvider, workerThreadProvider, singleThreadProvider, mServerInfoProvider, mOTAInfoProvider, mAppInfoProvider, mTempPersistentProvider, mIsAppActiveObservableProvider, mAlertInfoProvider, mDeviceConfigInfoProvider, mActivityProvider, mContextProvider);
  }

  /**
   * Takes resolved values for every dependency except the activity, which stays a Provider. It
   * passes them unchanged, in the same order, to the OTAServiceImp constructor.
   */
  public static OTAServiceImp newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, ScheduledExecutorService singleThread,
      ServerInfo mServerInfo, OTAInfo mOTAInfo, AppInfo mAppInfo, TempPersistent mTempPersistent,
      Observable<Boolean> mIsAppActiveObservable, AlertInfo mAlertInfo,
      DeviceConfigInfo mDeviceConfigInfo,
      Provider<WeakReference<Activity>> mActivityProvider, Context mContext) {
    return new OTAServiceImp(serviceThread, workerThread, singleThread, mServerInfo, mOTAInfo, mAppInfo, mTempPersistent, mIsAppActiveObservable, mAlertInfo, mDeviceConfigInfo, mActivityProvider, mContext);
  }
}
