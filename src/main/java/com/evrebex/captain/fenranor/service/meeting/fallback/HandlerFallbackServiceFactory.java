/*
 * Builds HandlerFallbackMessageService objects for Dagger from four providers: two scheduled
 * executors, an Android Context and a meeting engine. The constructor and create only store the
 * providers. get resolves each provider once per call and hands the values to newInstance, which
 * calls the service constructor, so every get yields a new service object.
 */
package com.evrebex.captain.fenranor.service.meeting.fallback;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

/**
 * {@link HandlerFallbackMessageService} Factory
 *
 */
public final class HandlerFallbackServiceFactory implements Factory<HandlerFallbackMessageService> {
  /**
   * Both executor providers have the type ScheduledExecutorService, so only argument position
   * tells them apart. Swapping serviceThread and workerThread anywhere in this class would still
   * compile but would wire the threads backwards.
   */
  private final Provider<ScheduledExecutorService> serviceThread;

  private final Provider<ScheduledExecutorService> workerThread;

  private final Provider<Context> context;

  private final Provider<IMeetingEngine> meetingEngine;

  public HandlerFallbackServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider) {
    this.serviceThread = serviceThreadProvider;
    this.workerThread = workerThreadProvider;
    this.context = mContextProvider;
    this.meetingEngine = mMeetingEngineProvider;
  }

  @Override
  public HandlerFallbackMessageService get() {
    // Providers are resolved in constructor order, and a null from any of them reaches the service
    // unchecked.
    return newInstance(
        serviceThread.get(), workerThread.get(), context.get(), meetingEngine.get());
  }

  public static HandlerFallbackServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider) {
    return new HandlerFallbackServiceFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mMeetingEngineProvider);
  }

  public static HandlerFallbackMessageService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Context mContext, IMeetingEngine mMeetingEngine) {
    return new HandlerFallbackMessageService(serviceThread, workerThread, mContext, mMeetingEngine);
  }
}
