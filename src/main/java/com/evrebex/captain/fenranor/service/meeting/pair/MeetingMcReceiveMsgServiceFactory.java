package com.evrebex.captain.fenranor.service.meeting.pair;

import d.a.a_2;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.model.app.ViewModeInfo;
import com.evrebex.captain.fenranor.model.display.DisplayInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MemberInfo;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a MeetingMcReceiveMsgService. Every get() resolves all seven holders afresh and
 * constructs a new instance.
 */
public final class MeetingMcReceiveMsgServiceFactory implements c_2<MeetingMcReceiveMsgService> {
  private final a_2<ScheduledExecutorService> serviceThreadProvider;

  /**
   * This has the same type as serviceThreadProvider, so a swap compiles without complaint. Keep
   * these two in constructor order.
   */
  private final a_2<ScheduledExecutorService> workerThreadProvider;

  private final a_2<MemberInfo> memberInfoProvider;

  private final a_2<MeetingInfo> meetingInfoProvider;

  private final a_2<DisplayInfo> displayInfoProvider;

  private final a_2<IMeetingMcSendMsgService> mcSendMessageServiceProvider;

  private final a_2<ViewModeInfo> viewModeInfoProvider;

  public MeetingMcReceiveMsgServiceFactory(
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<MemberInfo> mMemberInfoProvider,
      a_2<MeetingInfo> mMeetingInfoProvider,
      a_2<DisplayInfo> mDisplayInfoProvider,
      a_2<IMeetingMcSendMsgService> mMcSendMessageServiceProvider,
      a_2<ViewModeInfo> mViewModeInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.memberInfoProvider = mMemberInfoProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.displayInfoProvider = mDisplayInfoProvider;
    this.mcSendMessageServiceProvider = mMcSendMessageServiceProvider;
    this.viewModeInfoProvider = mViewModeInfoProvider;
  }

  @Override
  public MeetingMcReceiveMsgService get() {
    // Unlike the option and pattern factories, every dependency is resolved here and none is
    // passed on as a holder. Because evaluation runs left to right, a failing get() stops
    // construction before the service exists.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), memberInfoProvider.get(), meetingInfoProvider.get(), displayInfoProvider.get(), mcSendMessageServiceProvider.get(), viewModeInfoProvider.get());
  }

  public static MeetingMcReceiveMsgServiceFactory create(
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<MemberInfo> mMemberInfoProvider,
      a_2<MeetingInfo> mMeetingInfoProvider,
      a_2<DisplayInfo> mDisplayInfoProvider,
      a_2<IMeetingMcSendMsgService> mMcSendMessageServiceProvider,
      a_2<ViewModeInfo> mViewModeInfoProvider) {
    return new MeetingMcReceiveMsgServiceFactory(serviceThreadProvider, workerThreadProvider, mMemberInfoProvider, mMeetingInfoProvider, mDisplayInfoProvider, mMcSendMessageServiceProvider, mViewModeInfoProvider);
  }

  /**
   * Takes resolved values only, so callers that already hold the dependencies can skip the
   * holders.
   */
  public static MeetingMcReceiveMsgService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, MemberInfo mMemberInfo, MeetingInfo mMeetingInfo,
      DisplayInfo mDisplayInfo, IMeetingMcSendMsgService mMcSendMessageService,
      ViewModeInfo mViewModeInfo) {
    return new MeetingMcReceiveMsgService(serviceThread, workerThread, mMemberInfo, mMeetingInfo, mDisplayInfo, mMcSendMessageService, mViewModeInfo);
  }
}
