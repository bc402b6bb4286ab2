/*
 * Supplies WhiteboardService objects through Dagger's Factory interface from eight stored
 * providers. A get() call resolves each provider once, left to right in parameter order, and
 * forwards the values to newInstance, which constructs a fresh service on every call; nothing is
 * cached between calls. The factory holds no state other than the providers, which are fixed at
 * construction. create mirrors the constructor, and newInstance builds the service directly from
 * already resolved values without any provider.
 */
package com.evrebex.captain.fenranor.service.thirdpart.whiteboard;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.mark.MarkConnectInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class WhiteboardServiceFactory implements Factory<WhiteboardService> {
  /**
   * The serviceThread and workerThread providers have the same type, ScheduledExecutorService, so
   * they are told apart only by their position in the constructor, create and newInstance. Keeping
   * those three parameter lists in the same order is what keeps each executor in its role.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<IMeetingEngine> meetingEngineProvider;

  private final Provider<MarkConnectInfo> markConnectInfoProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  public WhiteboardServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> contextProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<MeetingInfo> meetingInfoProvider,
      Provider<IMeetingEngine> meetingEngineProvider,
      Provider<MarkConnectInfo> markConnectInfoProvider,
      Provider<ServerInfo> serverInfoProvider) {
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
    // No value is checked before construction, so a provider returning null passes null straight
    // to the WhiteboardService constructor. The ServerInfo value arrives in newInstance as mInfo,
    // the last argument.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), userInfoProvider.get(), meetingInfoProvider.get(), meetingEngineProvider.get(), markConnectInfoProvider.get(), serverInfoProvider.get());
  }

  public static WhiteboardServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> contextProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<MeetingInfo> meetingInfoProvider,
      Provider<IMeetingEngine> meetingEngineProvider,
      Provider<MarkConnectInfo> markConnectInfoProvider,
      Provider<ServerInfo> serverInfoProvider) {
    return new WhiteboardServiceFactory(serviceThreadProvider, workerThreadProvider, contextProvider, userInfoProvider, meetingInfoProvider, meetingEngineProvider, markConnectInfoProvider, serverInfoProvider);
  }

  public static WhiteboardService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Context mContext, UserInfo mUserInfo,
      MeetingInfo mMeetingInfo, IMeetingEngine mMeetingEngine, MarkConnectInfo mMarkConnectInfo,
      ServerInfo mInfo) {
    return new WhiteboardService(serviceThread, workerThread, mContext, mUserInfo, mMeetingInfo, mMeetingEngine, mMarkConnectInfo, mInfo);
  }
}
