/*
 * Builds WaitingRoomSocketService instances for Dagger from seven providers: the service and
 * worker executors, user info, server info, waiting room info, the meeting control service and the
 * waiting room control service. get() resolves all seven in that order and passes them to
 * newInstance, which calls the constructor. create() only wraps the constructor. Because the
 * socket service takes an IWaitingRoomControlService, a control service must be obtainable
 * whenever this factory's get() runs.
 */
package com.evrebex.captain.fenranor.service.user.waitingroom_control;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomInfo;
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService;

import java.util.concurrent.ScheduledExecutorService;

public final class WaitingRoomSocketServiceFactory implements Factory<WaitingRoomSocketService> {
  /**
   * This provider has the same type as workerThreadProvider. Argument position alone keeps the
   * service executor first and the worker executor second.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  private final Provider<WaitingRoomInfo> waitingRoomInfoProvider;

  private final Provider<IMeetingControlService> meetingControlServiceProvider;

  /**
   * Typed by the interface, so any binding for IWaitingRoomControlService is accepted here, not
   * only the WaitingRoomControlService built by the factory above.
   */
  private final Provider<IWaitingRoomControlService> waitingRoomControlServiceProvider;

  public WaitingRoomSocketServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<WaitingRoomInfo> mWaitingRoomInfoProvider,
      Provider<IMeetingControlService> mMeetingControlServiceProvider,
      Provider<IWaitingRoomControlService> mWaitingRoomControlServiceProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.userInfoProvider = mUserInfoProvider;
    this.serverInfoProvider = mServerInfoProvider;
    this.waitingRoomInfoProvider = mWaitingRoomInfoProvider;
    this.meetingControlServiceProvider = mMeetingControlServiceProvider;
    this.waitingRoomControlServiceProvider = mWaitingRoomControlServiceProvider;
  }

  @Override
  public WaitingRoomSocketService get() {
    // Every provider, including both service providers, is asked on each call. Each get()
    // therefore yields a new socket service built from whatever the providers return at that
    // moment.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), userInfoProvider.get(), serverInfoProvider.get(), waitingRoomInfoProvider.get(), meetingControlServiceProvider.get(), waitingRoomControlServiceProvider.get());
  }

  public static WaitingRoomSocketServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<WaitingRoomInfo> mWaitingRoomInfoProvider,
      Provider<IMeetingControlService> mMeetingControlServiceProvider,
      Provider<IWaitingRoomControlService> mWaitingRoomControlServiceProvider) {
    return new WaitingRoomSocketServiceFactory(serviceThreadProvider, workerThreadProvider, mUserInfoProvider, mServerInfoProvider, mWaitingRoomInfoProvider, mMeetingControlServiceProvider, mWaitingRoomControlServiceProvider);
  }

  /**
   * Direct construction path for callers that already hold resolved values. It performs no checks
   * on its arguments.
   */
  public static WaitingRoomSocketService newInstance(
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread,
      UserInfo mUserInfo, ServerInfo mServerInfo, WaitingRoomInfo mWaitingRoomInfo,
      IMeetingControlService mMeetingControlService,
      IWaitingRoomControlService mWaitingRoomControlService) {
    return new WaitingRoomSocketService(serviceThread, workerThread, mUserInfo, mServerInfo, mWaitingRoomInfo, mMeetingControlService, mWaitingRoomControlService);
  }
}
