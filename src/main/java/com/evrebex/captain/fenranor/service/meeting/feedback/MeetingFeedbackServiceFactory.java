/*
 * Supplies MeetingFeedbackServiceImp instances to Dagger from seven providers: the service and
 * worker executors, the feedback and media engines, and the feedback, log-upload and meeting model
 * objects. The constructor and the static create only store the providers, and nothing is resolved
 * until get runs. Each get resolves all seven in a fixed order and passes them to newInstance,
 * which constructs a new service. Nothing is cached here, so whether the underlying objects are
 * shared depends on how each provider is bound.
 */
package com.evrebex.captain.fenranor.service.meeting.feedback;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.feedback.IFeedbackEngine;
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.model.feedback.FeedbackInfo;
import com.evrebex.captain.fenranor.model.logupload.LogUploadInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

/**
 * {@link MeetingFeedbackServiceImp} Factory
 *
 */
public final class MeetingFeedbackServiceFactory implements Factory<MeetingFeedbackServiceImp> {
  /**
   * Two fields carry the same ScheduledExecutorService type. Their order in the constructor,
   * create, get and newInstance must stay matched, because a swap compiles silently.
   */
  private final Provider<ScheduledExecutorService> serviceThread;

  private final Provider<ScheduledExecutorService> workerThread;

  private final Provider<IFeedbackEngine> feedbackEngine;

  private final Provider<IMediaEngine> mediaEngine;

  private final Provider<FeedbackInfo> feedbackInfo;

  private final Provider<LogUploadInfo> logUploadInfo;

  private final Provider<MeetingInfo> meetingInfo;

  public MeetingFeedbackServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<IFeedbackEngine> mIFeedbackEngineProvider,
      Provider<IMediaEngine> mMediaEngineProvider,
      Provider<FeedbackInfo> mFeedbackInfoProvider,
      Provider<LogUploadInfo> mLogUploadInfoProvider,
      Provider<MeetingInfo> mMeetingInfoProvider) {
    this.serviceThread = serviceThreadProvider;
    this.workerThread = workerThreadProvider;
    this.feedbackEngine = mIFeedbackEngineProvider;
    this.mediaEngine = mMediaEngineProvider;
    this.feedbackInfo = mFeedbackInfoProvider;
    this.logUploadInfo = mLogUploadInfoProvider;
    this.meetingInfo = mMeetingInfoProvider;
  }

  @Override
  public MeetingFeedbackServiceImp get() {
    // Every get calls every provider, so a provider that builds on demand does that work once per
    // service created. No value is checked for null here.
    return newInstance(
        serviceThread.get(), workerThread.get(), feedbackEngine.get(), mediaEngine.get(), feedbackInfo.get(), logUploadInfo.get(), meetingInfo.get());
  }

  public static MeetingFeedbackServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<IFeedbackEngine> mIFeedbackEngineProvider,
      Provider<IMediaEngine> mMediaEngineProvider,
      Provider<FeedbackInfo> mFeedbackInfoProvider,
      Provider<LogUploadInfo> mLogUploadInfoProvider,
      Provider<MeetingInfo> mMeetingInfoProvider) {
    return new MeetingFeedbackServiceFactory(serviceThreadProvider, workerThreadProvider, mIFeedbackEngineProvider, mMediaEngineProvider, mFeedbackInfoProvider, mLogUploadInfoProvider, mMeetingInfoProvider);
  }

  /**
   * Lets callers build the service directly from ready values without providers, using the same
   * parameter order that get uses.
   */
  public static MeetingFeedbackServiceImp newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, IFeedbackEngine mIFeedbackEngine, IMediaEngine mMediaEngine, FeedbackInfo mFeedbackInfo, LogUploadInfo mLogUploadInfo, MeetingInfo mMeetingInfo) {
    return new MeetingFeedbackServiceImp(serviceThread, workerThread, mIFeedbackEngine, mMediaEngine, mFeedbackInfo, mLogUploadInfo, mMeetingInfo);
  }
}
