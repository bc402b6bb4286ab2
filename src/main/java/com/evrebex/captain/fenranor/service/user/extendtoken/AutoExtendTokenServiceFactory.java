/*
 * Builds AutoExtendTokenService objects for Dagger from ten providers, which the constructor
 * stores and get() resolves on each call. get() forwards every resolved value to newInstance,
 * which calls the AutoExtendTokenService constructor, and create() is a static wrapper around the
 * factory's constructor. The inputs include an Observable<Boolean>, device and user models,
 * TempPersistent storage, and the auth, meeting, server and call engines.
 */
package com.evrebex.captain.fenranor.service.user.extendtoken;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.auth.IAuthEngine;
import com.evrebex.captain.fenranor.lib.call.ICallEngine;
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.lib.server.IServerEngine;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import io.reactivex.Observable;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class AutoExtendTokenServiceFactory implements Factory<AutoExtendTokenService> {
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  /**
   * Supplies a stream of Boolean values rather than a single flag. It is resolved once per get(),
   * and each service keeps whatever Observable the provider returned at that moment.
   */
  private final Provider<Observable<Boolean>> netAvailableProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  private final Provider<IAuthEngine> authEngineProvider;

  private final Provider<IMeetingEngine> meetingEngineProvider;

  private final Provider<IServerEngine> serverEngineProvider;

  private final Provider<ICallEngine> callEngineProvider;

  /**
   * Parameter order here, in create() and in newInstance() is positional and must stay aligned
   * with the AutoExtendTokenService constructor. The two ScheduledExecutorService parameters share
   * a type, so exchanging them still compiles and would hand the service the wrong thread.
   */
  public AutoExtendTokenServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Observable<Boolean>> mNetAvailableProvider, Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<UserInfo> mUserInfoProvider, Provider<TempPersistent> mTempPersistentProvider,
      Provider<IAuthEngine> mAuthEngineProvider, Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<IServerEngine> mServerEngineProvider, Provider<ICallEngine> mCallEngineProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.netAvailableProvider = mNetAvailableProvider;
    this.deviceInfoProvider = mDeviceInfoProvider;
    this.userInfoProvider = mUserInfoProvider;
    this.tempPersistentProvider = mTempPersistentProvider;
    this.authEngineProvider = mAuthEngineProvider;
    this.meetingEngineProvider = mMeetingEngineProvider;
    this.serverEngineProvider = mServerEngineProvider;
    this.callEngineProvider = mCallEngineProvider;
  }

  @Override
  public AutoExtendTokenService get() {
    // Every call resolves all ten providers in argument order and constructs a fresh service. If
    // any provider throws, no service is created and the exception propagates to the caller of
    // get().
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), netAvailableProvider.get(), deviceInfoProvider.get(), userInfoProvider.get(), tempPersistentProvider.get(), authEngineProvider.get(), meetingEngineProvider.get(), serverEngineProvider.get(), callEngineProvider.get());
  }

  public static AutoExtendTokenServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Observable<Boolean>> mNetAvailableProvider, Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<UserInfo> mUserInfoProvider, Provider<TempPersistent> mTempPersistentProvider,
      Provider<IAuthEngine> mAuthEngineProvider, Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<IServerEngine> mServerEngineProvider, Provider<ICallEngine> mCallEngineProvider) {
    return new AutoExtendTokenServiceFactory(serviceThreadProvider, workerThreadProvider, mNetAvailableProvider, mDeviceInfoProvider, mUserInfoProvider, mTempPersistentProvider, mAuthEngineProvider, mMeetingEngineProvider, mServerEngineProvider, mCallEngineProvider);
  }

  public static AutoExtendTokenService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Observable<Boolean> mNetAvailable,
      DeviceInfo mDeviceInfo, UserInfo mUserInfo, TempPersistent mTempPersistent,
      IAuthEngine mAuthEngine, IMeetingEngine mMeetingEngine, IServerEngine mServerEngine,
      ICallEngine mCallEngine) {
    // Forwards the arguments positionally with no validation, so the constructor receives exactly
    // what the caller passed.
    return new AutoExtendTokenService(serviceThread, workerThread, mNetAvailable, mDeviceInfo, mUserInfo, mTempPersistent, mAuthEngine, mMeetingEngine, mServerEngine, mCallEngine);
  }
}
