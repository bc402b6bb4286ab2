/*
 * Builds MeetingMcReceiveMsgService objects for Dagger from seven providers. create() or the
 * constructor stores them, and get() resolves all seven and passes the values in order to
 * newInstance(), which calls the service constructor. No dependency is forwarded as a Provider, so
 * every value the service gets is fixed at the moment it is built.
 */
package com.evrebex.captain.fenranor.service.meeting.pair;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.app.ViewModeInfo;
import com.evrebex.captain.fenranor.model.display.DisplayInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MemberInfo;

import java.util.concurrent.ScheduledExecutorService;

public final class MeetingMcReceiveMsgServiceFactory implements Factory<MeetingMcReceiveMsgService> {
  /**
   * Both thread providers have the same type, so an accidental swap of serviceThread and
   * workerThread anywhere in this class compiles without error and only shows up at run time.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<MemberInfo> memberInfoProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<DisplayInfo> displayInfoProvider;

  /**
   * Supplies the send-side service interface. get() resolves it before building the receive
   * service, so if this provider throws or cannot produce a value, creating the receive service
   * fails as well.
   */
  private final Provider<IMeetingMcSendMsgService> mcSendMessageServiceProvider;

  private final Provider<ViewModeInfo> viewModeInfoProvider;

  public MeetingMcReceiveMsgServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<MemberInfo> mMemberInfoProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<DisplayInfo> mDisplayInfoProvider,
      Provider<IMeetingMcSendMsgService> mMcSendMessageServiceProvider,
      Provider<ViewModeInfo> mViewModeInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.memberInfoProvider = mMemberInfoProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.displayInfoProvider = mDisplayInfoProvider;
    this.mcSendMessageServiceProvider = mMcSendMessageServiceProvider;
    this.viewModeInfoProvider = mViewModeInfoProvider;
  }

  /**
   * Every call creates a new MeetingMcReceiveMsgService and queries each of the seven providers
   * again, so callers that need one shared instance must keep the returned object.
   */
  @Override
  public MeetingMcReceiveMsgService get() {
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), memberInfoProvider.get(), meetingInfoProvider.get(), displayInfoProvider.get(), mcSendMessageServiceProvider.get(), viewModeInfoProvider.get());
  }

  public static MeetingMcReceiveMsgServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<MemberInfo> mMemberInfoProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<DisplayInfo> mDisplayInfoProvider,
      Provider<IMeetingMcSendMsgService> mMcSendMessageServiceProvider,
      Provider<ViewModeInfo> mViewModeInfoProvider) {
    return new MeetingMcReceiveMsgServiceFactory(serviceThreadProvider, workerThreadProvider, mMemberInfoProvider, mMeetingInfoProvider, mDisplayInfoProvider, mMcSendMessageServiceProvider, mViewModeInfoProvider);
  }

  /**
   * Builds the service directly from resolved values, passed in the same order as the constructor
   * parameters.
   */
  public static MeetingMcReceiveMsgService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, MemberInfo mMemberInfo, MeetingInfo mMeetingInfo,
      DisplayInfo mDisplayInfo, IMeetingMcSendMsgService mMcSendMessageService,
      ViewModeInfo mViewModeInfo) {
    return new MeetingMcReceiveMsgService(serviceThread, workerThread, mMemberInfo, mMeetingInfo, mDisplayInfo, mMcSendMessageService, mViewModeInfo);
  }
}
