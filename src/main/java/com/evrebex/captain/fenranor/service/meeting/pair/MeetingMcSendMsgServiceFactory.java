package com.evrebex.captain.fenranor.service.meeting.pair;

import d.a.a_2;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.lib.server.IServerEngine;
import com.evrebex.captain.fenranor.model.app.ViewModeInfo;
import com.evrebex.captain.fenranor.model.meeting.MemberInfo;
import com.evrebex.captain.fenranor.model.pair.PairInfo;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a MeetingMcSendMsgService from six holders, with a new instance for every get() call.
 */
public final class MeetingMcSendMsgServiceFactory implements c_2<MeetingMcSendMsgService> {
  private final a_2<ScheduledExecutorService> serviceThreadProvider;

  /**
   * This shares its type with serviceThreadProvider, so swapping the two compiles but gives the
   * service the wrong executor.
   */
  private final a_2<ScheduledExecutorService> workerThreadProvider;

  private final a_2<MemberInfo> memberInfoProvider;

  private final a_2<IServerEngine> serverEngineProvider;

  private final a_2<PairInfo> pairInfoProvider;

  private final a_2<ViewModeInfo> viewModeInfoProvider;

  public MeetingMcSendMsgServiceFactory(
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<MemberInfo> mMemberInfoProvider,
      a_2<IServerEngine> mServerEngineProvider,
      a_2<PairInfo> mPairInfoProvider,
      a_2<ViewModeInfo> mViewModeInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.memberInfoProvider = mMemberInfoProvider;
    this.serverEngineProvider = mServerEngineProvider;
    this.pairInfoProvider = mPairInfoProvider;
    this.viewModeInfoProvider = mViewModeInfoProvider;
  }

  @Override
  public MeetingMcSendMsgService get() {
    // All six holders are resolved here, in parameter order. An exception from any of them means
    // no service is created.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), memberInfoProvider.get(), serverEngineProvider.get(), pairInfoProvider.get(), viewModeInfoProvider.get());
  }

  public static MeetingMcSendMsgServiceFactory create(
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<MemberInfo> mMemberInfoProvider,
      a_2<IServerEngine> mServerEngineProvider,
      a_2<PairInfo> mPairInfoProvider,
      a_2<ViewModeInfo> mViewModeInfoProvider) {
    return new MeetingMcSendMsgServiceFactory(serviceThreadProvider, workerThreadProvider, mMemberInfoProvider, mServerEngineProvider, mPairInfoProvider, mViewModeInfoProvider);
  }

  /**
   * Argument order must match the service constructor, because the two executors cannot be told
   * apart by type.
   */
  public static MeetingMcSendMsgService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, MemberInfo mMemberInfo, IServerEngine mServerEngine,
      PairInfo mPairInfo, ViewModeInfo mViewModeInfo) {
    return new MeetingMcSendMsgService(serviceThread, workerThread, mMemberInfo, mServerEngine, mPairInfo, mViewModeInfo);
  }
}
