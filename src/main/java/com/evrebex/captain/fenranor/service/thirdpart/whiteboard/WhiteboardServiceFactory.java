package com.evrebex.captain.fenranor.service.thirdpart.whiteboard;

import android.content.Context;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.mark.MarkConnectInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;

import d.a.a_2;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Each get() constructs a new WhiteboardService. Nothing is cached here, so whether the injected
 * values are shared depends only on what the providers return.
 */
public final class WhiteboardServiceFactory implements c_2<WhiteboardService> {
  private final a_2<ScheduledExecutorService> serviceThreadProvider;

  private final a_2<ScheduledExecutorService> workerThreadProvider;

  private final a_2<Context> contextProvider;

  private final a_2<UserInfo> userInfoProvider;

  private final a_2<MeetingInfo> meetingInfoProvider;

  private final a_2<IMeetingEngine> meetingEngineProvider;

  private final a_2<MarkConnectInfo> markConnectInfoProvider;

  private final a_2<ServerInfo> serverInfoProvider;

  public WhiteboardServiceFactory(a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<Context> contextProvider,
      a_2<UserInfo> userInfoProvider,
      a_2<MeetingInfo> meetingInfoProvider,
      a_2<IMeetingEngine> meetingEngineProvider,
      a_2<MarkConnectInfo> markConnectInfoProvider,
      a_2<ServerInfo> serverInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.contextProvider = contextProvider;
    this.userInfoProvider = userInfoProvider;
    this.meetingInfoProvider = meetingInfoProvider;
    this.meetingEngineProvider = meetingEngineProvider;
    this.markConnectInfoProvider = markConnectInfoProvider;
    this.serverInfoProvider = serverInfoProvider;
  }

  @Override
  public WhiteboardService get() {
    // Arguments are evaluated left to right, so the eight providers are queried in this order. The
    // order must match newInstance position for position. The two ScheduledExecutorService values
    // look the same to the compiler, so swapping serviceThread and workerThread would compile and
    // hand each executor the other's role.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), userInfoProvider.get(), meetingInfoProvider.get(), meetingEngineProvider.get(), markConnectInfoProvider.get(), serverInfoProvider.get());
  }

  public static WhiteboardServiceFactory create(
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<Context> contextProvider,
      a_2<UserInfo> userInfoProvider,
      a_2<MeetingInfo> meetingInfoProvider,
      a_2<IMeetingEngine> meetingEngineProvider,
      a_2<MarkConnectInfo> markConnectInfoProvider,
      a_2<ServerInfo> serverInfoProvider) {
    return new WhiteboardServiceFactory(serviceThreadProvider, workerThreadProvider, contextProvider, userInfoProvider, meetingInfoProvider, meetingEngineProvider, markConnectInfoProvider, serverInfoProvider);
  }

  /**
   * Static, so a WhiteboardService can be built from ready values without any provider. The
   * ServerInfo argument arrives under the name mInfo.
   */
  public static WhiteboardService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Context mContext, UserInfo mUserInfo,
      MeetingInfo mMeetingInfo, IMeetingEngine mMeetingEngine, MarkConnectInfo mMarkConnectInfo,
      ServerInfo mInfo) {
    return new WhiteboardService(serviceThread, workerThread, mContext, mUserInfo, mMeetingInfo, mMeetingEngine, mMarkConnectInfo, mInfo);
  }
}
