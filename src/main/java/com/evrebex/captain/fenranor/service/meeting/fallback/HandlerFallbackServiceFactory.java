package com.evrebex.captain.fenranor.service.meeting.fallback;

import android.content.Context;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;

import d.a.a_2;

import java.util.concurrent.ScheduledExecutorService;

/**
 * {@link HandlerFallbackMessageService} Factory
 *
 */
public final class HandlerFallbackServiceFactory implements c_2<HandlerFallbackMessageService> {
  /**
   * serviceThread and workerThread share one type, so only their position tells them apart;
   * swapping them here or in newInstance still compiles.
   */
  private final a_2<ScheduledExecutorService> serviceThread;

  private final a_2<ScheduledExecutorService> workerThread;

  private final a_2<Context> context;

  private final a_2<IMeetingEngine> meetingEngine;

  /**
   * The sources are stored without null checks; a missing one fails only when get() runs.
   */
  public HandlerFallbackServiceFactory(
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<Context> mContextProvider,
      a_2<IMeetingEngine> mMeetingEngineProvider) {
    this.serviceThread = serviceThreadProvider;
    this.workerThread = workerThreadProvider;
    this.context = mContextProvider;
    this.meetingEngine = mMeetingEngineProvider;
  }

  @Override
  public HandlerFallbackMessageService get() {
    // Each call resolves all four sources again and builds a new service; arguments are read left
    // to right, in constructor order.
    return newInstance(
        serviceThread.get(), workerThread.get(), context.get(), meetingEngine.get());
  }

  public static HandlerFallbackServiceFactory create(
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<Context> mContextProvider,
      a_2<IMeetingEngine> mMeetingEngineProvider) {
    return new HandlerFallbackServiceFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mMeetingEngineProvider);
  }

  public static HandlerFallbackMessageService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Context mContext, IMeetingEngine mMeetingEngine) {
    return new HandlerFallbackMessageService(serviceThread, workerThread, mContext, mMeetingEngine);
  }
}
