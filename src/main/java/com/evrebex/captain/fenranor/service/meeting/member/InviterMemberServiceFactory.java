package com.evrebex.captain.fenranor.service.meeting.member;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.lib.room.IRoomEngine;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MemberInfo;

import d.a.a_2;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Creates {@link InviterMemberService} instances from the injected providers.
 */
public final class InviterMemberServiceFactory implements c_2<InviterMemberService> {
  /**
   * Both executor providers have the same type, so only argument order keeps the service thread
   * and worker thread apart. Swapping them still compiles.
   */
  private final a_2<ScheduledExecutorService> serviceThreadProvider;

  private final a_2<ScheduledExecutorService> workerThreadProvider;

  private final a_2<IRoomEngine> userEngineProvider;

  private final a_2<IMeetingEngine> meetingEngineProvider;

  private final a_2<MeetingInfo> meetingInfoProvider;

  private final a_2<MemberInfo> inviterMemberInfoProvider;

  public InviterMemberServiceFactory(a_2<ScheduledExecutorService> serviceThreadProvider, a_2<ScheduledExecutorService> workerThreadProvider, a_2<IRoomEngine> mUserEngineProvider, a_2<IMeetingEngine> mMeetingEngineProvider, a_2<MeetingInfo> mMeetingInfoProvider, a_2<MemberInfo> mInviterMemberInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.userEngineProvider = mUserEngineProvider;
    this.meetingEngineProvider = mMeetingEngineProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.inviterMemberInfoProvider = mInviterMemberInfoProvider;
  }

  @Override
  public InviterMemberService get() {
    // Every call resolves all six providers again and builds a new service. Nothing is cached
    // here, so any sharing of instances is up to the providers.
    InviterMemberService mInviterMemberService = newService(serviceThreadProvider.get(), workerThreadProvider.get(), userEngineProvider.get(), meetingEngineProvider.get(), meetingInfoProvider.get(), inviterMemberInfoProvider.get());
    return mInviterMemberService;
  }

  public static InviterMemberServiceFactory create(
      a_2<ScheduledExecutorService> serviceThreadProvider, a_2<ScheduledExecutorService> workerThreadProvider, a_2<IRoomEngine> mUserEngineProvider, a_2<IMeetingEngine> mMeetingEngineProvider, a_2<MeetingInfo> mMeetingInfoProvider, a_2<MemberInfo> mInviterMemberInfoProvider) {
    return new InviterMemberServiceFactory(serviceThreadProvider, workerThreadProvider, mUserEngineProvider, mMeetingEngineProvider, mMeetingInfoProvider, mInviterMemberInfoProvider);
  }

  /**
   * Argument order matches the InviterMemberService constructor. This lets a service be built from
   * resolved values without any providers.
   */
  public static InviterMemberService newService(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, IRoomEngine mUserEngine, IMeetingEngine mMeetingEngine, MeetingInfo mMeetingInfo, MemberInfo mInviterMemberInfo) {
    return new InviterMemberService(serviceThread, workerThread, mUserEngine, mMeetingEngine, mMeetingInfo, mInviterMemberInfo);
  }
}
