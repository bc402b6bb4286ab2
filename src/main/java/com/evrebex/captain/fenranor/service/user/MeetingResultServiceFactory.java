/*
 * Supplies MeetingResultService objects through Dagger's Factory interface. Seven providers are
 * stored at construction, covering two executors, user and alert info, a Context, and the call and
 * meeting-control services. Each get() call resolves them once, in parameter order, and hands the
 * values to newInstance, which constructs a new service every time. create mirrors the
 * constructor, and newInstance builds the service from values a caller already has.
 */
package com.evrebex.captain.fenranor.service.user;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.user.call.ICallService;
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class MeetingResultServiceFactory implements Factory<MeetingResultService> {
  /**
   * serviceThread and workerThread share the type ScheduledExecutorService, so only their position
   * in the constructor, create, get and newInstance keeps them apart. A swapped order compiles but
   * gives the service the wrong executor.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<AlertInfo> alertInfoProvider;

  private final Provider<Context> contextProvider;

  /**
   * The call and meeting-control services are injected by their interfaces, ICallService and
   * IMeetingControlService, so whatever implementation the providers return is passed in
   * unchanged.
   */
  private final Provider<ICallService> callServiceProvider;

  private final Provider<IMeetingControlService> meetingControlServiceProvider;

  public MeetingResultServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<AlertInfo> alertInfoProvider,
      Provider<Context> contextProvider,
      Provider<ICallService> callServiceProvider,
      Provider<IMeetingControlService> meetingControlServiceProvider) {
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
    // The providers are called left to right, so the thread providers run before the Context and
    // service providers. No result is null-checked.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), userInfoProvider.get(), alertInfoProvider.get(), contextProvider.get(), callServiceProvider.get(), meetingControlServiceProvider.get());
  }

  public static MeetingResultServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<AlertInfo> alertInfoProvider,
      Provider<Context> contextProvider,
      Provider<ICallService> callServiceProvider,
      Provider<IMeetingControlService> meetingControlServiceProvider) {
    return new MeetingResultServiceFactory(serviceThreadProvider, workerThreadProvider, userInfoProvider, alertInfoProvider, contextProvider, callServiceProvider, meetingControlServiceProvider);
  }

  public static MeetingResultService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, UserInfo mUserInfo, AlertInfo mAlertInfo,
      Context mContext, ICallService mCallService,
      IMeetingControlService mMeetingControlService) {
    return new MeetingResultService(serviceThread, workerThread, mUserInfo, mAlertInfo, mContext, mCallService, mMeetingControlService);
  }
}
