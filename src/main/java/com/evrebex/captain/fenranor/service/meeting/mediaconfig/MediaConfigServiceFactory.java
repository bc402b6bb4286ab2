/*
 * Builds MediaConfigServiceImp objects for Dagger from nine providers. get resolves most values at
 * each call, but the self-uid String provider and the WeakReference<Activity> provider are
 * forwarded as they are. The service therefore receives providers it can query later rather than
 * values taken at construction. Each get still constructs a new service through newInstance, and
 * here the Context comes first, ahead of the two executors.
 */
package com.evrebex.captain.fenranor.service.meeting.mediaconfig;

import android.app.Activity;
import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import javax.inject.Provider;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

/**
 * {@link MediaConfigServiceImp} Factory
 *
 */
public final class MediaConfigServiceFactory implements Factory<MediaConfigServiceImp> {
  /**
   * context is first in every parameter list of this class, before serviceThread and workerThread.
   * The two executors share a type, so their order is the only guard against a swap.
   */
  private final Provider<Context> context;

  private final Provider<ScheduledExecutorService> serviceThread;

  private final Provider<ScheduledExecutorService> workerThread;

  private final Provider<MeetingConfig> config;

  private final Provider<MeetingInfo> meetingInfo;

  private final Provider<IMediaEngine> mediaEngine;

  /**
   * Kept as a Provider and never resolved in this class, so the String the service sees is
   * whatever the provider returns when the service calls get on it.
   */
  private final Provider<String> selfUid;

  private final Provider<TempPersistent> tempPersistent;

  /**
   * The provider yields a WeakReference, which does not keep the Activity alive. Its get can
   * return null once the Activity has been collected, so users of the reference must handle that
   * case.
   */
  private final Provider<WeakReference<Activity>> currentActivity;

  public MediaConfigServiceFactory(
      Provider<Context> contextProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<MeetingConfig> mConfigProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<IMediaEngine> mMediaEngineProvider,
      Provider<String> mSelfUidProvider,
      Provider<TempPersistent> mTempPerisistentProvider,
      Provider<WeakReference<Activity>> mCurrentActivityProvider) {
    this.context = contextProvider;
    this.serviceThread = serviceThreadProvider;
    this.workerThread = workerThreadProvider;
    this.config = mConfigProvider;
    this.meetingInfo = mMeetingInfoProvider;
    this.mediaEngine = mMediaEngineProvider;
    this.selfUid = mSelfUidProvider;
    this.tempPersistent = mTempPerisistentProvider;
    this.currentActivity = mCurrentActivityProvider;
  }

  @Override
  public MediaConfigServiceImp get() {
    // the self uid and current activity are passed on as providers, not resolved here
    return newInstance(
        context.get(), serviceThread.get(), workerThread.get(), config.get(), meetingInfo.get(), mediaEngine.get(), selfUid, tempPersistent.get(), currentActivity);
  }

  public static MediaConfigServiceFactory create(
      Provider<Context> contextProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<MeetingConfig> mConfigProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<IMediaEngine> mMediaEngineProvider,
      Provider<String> mSelfUidProvider,
      Provider<TempPersistent> mTempPerisistentProvider,
      Provider<WeakReference<Activity>> mCurrentActivityProvider) {
    return new MediaConfigServiceFactory(contextProvider, serviceThreadProvider, workerThreadProvider, mConfigProvider, mMeetingInfoProvider, mMediaEngineProvider, mSelfUidProvider, mTempPerisistentProvider, mCurrentActivityProvider);
  }

  /**
   * The signature mixes resolved values with two Provider parameters. Callers must pass providers
   * for the self uid and the current activity even when they already hold the values.
   */
  public static MediaConfigServiceImp newInstance(Context context, ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, MeetingConfig mConfig, MeetingInfo mMeetingInfo, IMediaEngine mMediaEngine, Provider<String> mSelfUid, TempPersistent mTempPerisistent, Provider<WeakReference<Activity>> mCurrentActivityProvider) {
    return new MediaConfigServiceImp(context, serviceThread, workerThread, mConfig, mMeetingInfo, mMediaEngine, mSelfUid, mTempPerisistent, mCurrentActivityProvider);
  }
}
