/*
 * Builds MeetingMcSendMsgService objects for Dagger from six stored providers. get() resolves each
 * one and passes the values to newInstance(), which calls the service constructor with them in the
 * same order. Nothing is resolved until get() is called.
 */
package com.evrebex.captain.fenranor.service.meeting.pair;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.server.IServerEngine;
import com.evrebex.captain.fenranor.model.app.ViewModeInfo;
import com.evrebex.captain.fenranor.model.meeting.MemberInfo;
import com.evrebex.captain.fenranor.model.pair.PairInfo;

import java.util.concurrent.ScheduledExecutorService;

public final class MeetingMcSendMsgServiceFactory implements Factory<MeetingMcSendMsgService> {
  /**
   * This field and workerThreadProvider have the same type, so the compiler cannot catch the two
   * executors being swapped. Keep the order identical across the constructor, create(), get() and
   * newInstance().
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<MemberInfo> memberInfoProvider;

  /**
   * Supplies the server engine given to the send service; it is resolved once per get() call.
   */
  private final Provider<IServerEngine> serverEngineProvider;

  private final Provider<PairInfo> pairInfoProvider;

  private final Provider<ViewModeInfo> viewModeInfoProvider;

  public MeetingMcSendMsgServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<MemberInfo> mMemberInfoProvider,
      Provider<IServerEngine> mServerEngineProvider,
      Provider<PairInfo> mPairInfoProvider,
      Provider<ViewModeInfo> mViewModeInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.memberInfoProvider = mMemberInfoProvider;
    this.serverEngineProvider = mServerEngineProvider;
    this.pairInfoProvider = mPairInfoProvider;
    this.viewModeInfoProvider = mViewModeInfoProvider;
  }

  /**
   * Each call returns a new MeetingMcSendMsgService built from freshly queried providers, so
   * callers that need a single sender must keep the returned object.
   */
  @Override
  public MeetingMcSendMsgService get() {
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), memberInfoProvider.get(), serverEngineProvider.get(), pairInfoProvider.get(), viewModeInfoProvider.get());
  }

  public static MeetingMcSendMsgServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<MemberInfo> mMemberInfoProvider,
      Provider<IServerEngine> mServerEngineProvider,
      Provider<PairInfo> mPairInfoProvider,
      Provider<ViewModeInfo> mViewModeInfoProvider) {
    return new MeetingMcSendMsgServiceFactory(serviceThreadProvider, workerThreadProvider, mMemberInfoProvider, mServerEngineProvider, mPairInfoProvider, mViewModeInfoProvider);
  }

  /**
   * Direct construction path that takes already-resolved values and passes them unchanged to the
   * constructor.
   */
  public static MeetingMcSendMsgService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, MemberInfo mMemberInfo, IServerEngine mServerEngine,
      PairInfo mPairInfo, ViewModeInfo mViewModeInfo) {
    return new MeetingMcSendMsgService(serviceThread, workerThread, mMemberInfo, mServerEngine, mPairInfo, mViewModeInfo);
  }
}
