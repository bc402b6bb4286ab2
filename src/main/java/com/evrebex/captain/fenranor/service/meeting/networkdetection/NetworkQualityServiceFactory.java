/*
 * Creates NetworkQualityService objects for Dagger from four providers stored by the constructor
 * or create. Each get call resolves all four once, in argument order, and passes the results to
 * newInstance, which calls the service constructor. No instance is cached, so each get builds a
 * new service.
 */
package com.evrebex.captain.fenranor.service.meeting.networkdetection;

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class NetworkQualityServiceFactory implements Factory<NetworkQualityService> {
  /**
   * The two executor providers share a type, so their order alone tells the service thread from
   * the worker thread.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  /**
   * The meeting info comes before the meeting engine here, and the same order holds in create, get
   * and newInstance.
   */
  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<IMeetingEngine> meetingEngineProvider;

  public NetworkQualityServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.meetingEngineProvider = mMeetingEngineProvider;
  }

  @Override
  public NetworkQualityService get() {
    return newInstance(
        serviceThreadProvider.get(), workerThreadProvider.get(), meetingInfoProvider.get(), meetingEngineProvider.get());
  }

  public static NetworkQualityServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider) {
    return new NetworkQualityServiceFactory(serviceThreadProvider, workerThreadProvider, mMeetingInfoProvider, mMeetingEngineProvider);
  }

  /**
   * Static construction path for callers that already hold the four values.
   */
  public static NetworkQualityService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, MeetingInfo mMeetingInfo,
      IMeetingEngine mMeetingEngine) {
    return new NetworkQualityService(serviceThread, workerThread, mMeetingInfo, mMeetingEngine);
  }
}
