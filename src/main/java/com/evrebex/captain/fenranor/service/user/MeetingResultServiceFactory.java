package com.evrebex.captain.fenranor.service.user;

import android.content.Context;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.user.call.ICallService;
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService;

import d.a.a_2;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Creating the factory only stores the seven providers. They are queried on each get(), and each
 * call constructs a new MeetingResultService.
 */
public final class MeetingResultServiceFactory implements c_2<MeetingResultService> {
  private final a_2<ScheduledExecutorService> serviceThreadProvider;

  private final a_2<ScheduledExecutorService> workerThreadProvider;

  private final a_2<UserInfo> userInfoProvider;

  private final a_2<AlertInfo> alertInfoProvider;

  private final a_2<Context> contextProvider;

  private final a_2<ICallService> callServiceProvider;

  private final a_2<IMeetingControlService> meetingControlServiceProvider;

  public MeetingResultServiceFactory(
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<UserInfo> userInfoProvider,
      a_2<AlertInfo> alertInfoProvider,
      a_2<Context> contextProvider,
      a_2<ICallService> callServiceProvider,
      a_2<IMeetingControlService> meetingControlServiceProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.userInfoProvider = userInfoProvider;
    this.alertInfoProvider = alertInfoProvider;
    this.contextProvider = contextProvider;
    this.callServiceProvider = callServiceProvider;
    this.meetingControlServiceProvider = meetingControlServiceProvider;
  }

  @Override
  public MeetingResultService get() {
    // Left-to-right evaluation queries the providers in this order, including callServiceProvider
    // and meetingControlServiceProvider. The two executors share a type, so the positional order
    // must match newInstance or they would swap without any compile error.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), userInfoProvider.get(), alertInfoProvider.get(), contextProvider.get(), callServiceProvider.get(), meetingControlServiceProvider.get());
  }

  public static MeetingResultServiceFactory create(
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<UserInfo> userInfoProvider,
      a_2<AlertInfo> alertInfoProvider,
      a_2<Context> contextProvider,
      a_2<ICallService> callServiceProvider,
      a_2<IMeetingControlService> meetingControlServiceProvider) {
    return new MeetingResultServiceFactory(serviceThreadProvider, workerThreadProvider, userInfoProvider, alertInfoProvider, contextProvider, callServiceProvider, meetingControlServiceProvider);
  }

  /**
   * Constructs the service from ready values with no provider. The parameter order mirrors the
   * MeetingResultService constructor, and the two executor arguments must stay in this order.
   */
  public static MeetingResultService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, UserInfo mUserInfo, AlertInfo mAlertInfo,
      Context mContext, ICallService mCallService,
      IMeetingControlService mMeetingControlService) {
    return new MeetingResultService(serviceThread, workerThread, mUserInfo, mAlertInfo, mContext, mCallService, mMeetingControlService);
  }
}
