/*
 * Supplies AutoAuthorizedService objects through Dagger's Factory interface from seven stored
 * providers, one of which yields an RxJava Observable<Boolean>. Each get() resolves every provider
 * once, in parameter order, and passes the values to newInstance, which constructs a new service
 * per call. create mirrors the constructor, while newInstance builds the service from values a
 * caller already holds.
 */
package com.evrebex.captain.fenranor.service.user;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;

import javax.inject.Provider;

import io.reactivex.Observable;

import java.util.concurrent.ScheduledExecutorService;

public final class AutoAuthorizedServiceFactory implements Factory<AutoAuthorizedService> {
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<IMeetingEngine> meetingEngineProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Only the Observable object itself is fetched from this provider. This factory neither
   * subscribes to it nor reads any Boolean value from it.
   */
  private final Provider<Observable<Boolean>> netAvailableProvider;

  public AutoAuthorizedServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<IMeetingEngine> meetingEngineProvider,
      Provider<ServerInfo> serverInfoProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<Observable<Boolean>> netAvailableProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.meetingEngineProvider = meetingEngineProvider;
    this.serverInfoProvider = serverInfoProvider;
    this.userInfoProvider = userInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.netAvailableProvider = netAvailableProvider;
  }

  @Override
  public AutoAuthorizedService get() {
    // Both executors are ScheduledExecutorService, so serviceThread and workerThread are kept
    // apart only by argument position. Reordering either provider here would compile but swap
    // their roles in the service.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), meetingEngineProvider.get(), serverInfoProvider.get(), userInfoProvider.get(), deviceInfoProvider.get(), netAvailableProvider.get());
  }

  public static AutoAuthorizedServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<IMeetingEngine> meetingEngineProvider,
      Provider<ServerInfo> serverInfoProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<Observable<Boolean>> netAvailableProvider) {
    return new AutoAuthorizedServiceFactory(serviceThreadProvider, workerThreadProvider, meetingEngineProvider, serverInfoProvider, userInfoProvider, deviceInfoProvider, netAvailableProvider);
  }

  /**
   * Arguments go to the constructor unchanged and unchecked, including null, in the same order
   * they are received.
   */
  public static AutoAuthorizedService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, IMeetingEngine mMeetingEngine, ServerInfo mInfo,
      UserInfo mUserInfo, DeviceInfo mDeviceInfo, Observable<Boolean> mNetAvailable) {
    return new AutoAuthorizedService(serviceThread, workerThread, mMeetingEngine, mInfo, mUserInfo, mDeviceInfo, mNetAvailable);
  }
}
