/*
 * Builds NetworkDetectionService objects for Dagger. The constructor or create stores three
 * providers, and each get call resolves every one of them once and hands the results to
 * newInstance, which calls the service constructor, so each get yields a new service.
 */
package com.evrebex.captain.fenranor.service.meeting.networkdetection;

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class NetworkDetectionServiceFactory implements Factory<NetworkDetectionService> {
  /**
   * The executor providers share a type, so only their order, service thread first and worker
   * thread second, separates them.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<IMeetingEngine> meetingEngineProvider;

  public NetworkDetectionServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.meetingEngineProvider = mMeetingEngineProvider;
  }

  @Override
  public NetworkDetectionService get() {
    // No result is reused; two get calls mean two services and two rounds of provider lookups.
    return newInstance(
        serviceThreadProvider.get(), workerThreadProvider.get(), meetingEngineProvider.get());
  }

  public static NetworkDetectionServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider) {
    return new NetworkDetectionServiceFactory(serviceThreadProvider, workerThreadProvider, mMeetingEngineProvider);
  }

  /**
   * Usable without providers when the two executors and the meeting engine are already at hand.
   */
  public static NetworkDetectionService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, IMeetingEngine mMeetingEngine) {
    return new NetworkDetectionService(serviceThread, workerThread, mMeetingEngine);
  }
}
