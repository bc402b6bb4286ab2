/*
 * Builds UrlEncodeService objects on request. The constructor only stores five providers, each
 * get() call resolves all of them and hands the values to newInstance, and newInstance calls the
 * service constructor directly. No dependency is looked up until a service is actually requested.
 */
package com.evrebex.captain.fenranor.service.user.invite;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.server.IServerEngine;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.url.UrlInfo;

import java.util.concurrent.ScheduledExecutorService;

public final class UrlEncodeServiceFactory implements Factory<UrlEncodeService> {
  /**
   * Both executor providers have the type ScheduledExecutorService, so only argument position
   * tells the service thread from the worker thread. Swapping them in a constructor or create()
   * call would still compile.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<IServerEngine> serverEngineProvider;

  private final Provider<UrlInfo> urlInfoProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  public UrlEncodeServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<IServerEngine> mServerEngineProvider,
      Provider<UrlInfo> mUrlInfoProvider,
      Provider<MeetingInfo> mMeetingInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    // The constructor only assigns the providers and does no null check, so a null provider fails
    // with NullPointerException at the first get(), not here.
    this.serverEngineProvider = mServerEngineProvider;
    this.urlInfoProvider = mUrlInfoProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
  }

  @Override
  public UrlEncodeService get() {
    // Java evaluates arguments left to right, so the providers are queried in field order. Each
    // call builds a new service with new, though the dependencies may be shared, depending on the
    // providers.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), serverEngineProvider.get(), urlInfoProvider.get(), meetingInfoProvider.get());
  }

  public static UrlEncodeServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<IServerEngine> mServerEngineProvider,
      Provider<UrlInfo> mUrlInfoProvider,
      Provider<MeetingInfo> mMeetingInfoProvider) {
    return new UrlEncodeServiceFactory(serviceThreadProvider, workerThreadProvider, mServerEngineProvider, mUrlInfoProvider, mMeetingInfoProvider);
  }

  /**
   * Builds the service from dependencies that are already resolved, with no provider lookups.
   */
  public static UrlEncodeService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, IServerEngine mServerEngine, UrlInfo mUrlInfo,
      MeetingInfo mMeetingInfo) {
    return new UrlEncodeService(serviceThread, workerThread, mServerEngine, mUrlInfo, mMeetingInfo);
  }
}
