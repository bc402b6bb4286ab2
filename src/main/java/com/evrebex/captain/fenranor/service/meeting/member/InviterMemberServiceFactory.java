/*
 * Builds an InviterMemberService on demand from six injected providers. The constructor and create
 * only store the providers, and nothing is resolved until get() runs. get() asks each provider
 * once, in parameter order, and passes the results positionally to newService, which calls the
 * service constructor. newService can also be called directly with values already in hand.
 */
package com.evrebex.captain.fenranor.service.meeting.member;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.lib.room.IRoomEngine;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MemberInfo;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Creates {@link InviterMemberService} instances from the injected providers.
 */
public final class InviterMemberServiceFactory implements Factory<InviterMemberService> {
  /**
   * The two executor providers share one type, so swapping them in a constructor or create call
   * still compiles but hands the service thread to the worker slot and the worker thread to the
   * service slot.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<IRoomEngine> userEngineProvider;

  private final Provider<IMeetingEngine> meetingEngineProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<MemberInfo> inviterMemberInfoProvider;

  /**
   * No provider is checked for null here; a null one fails with a NullPointerException only later,
   * when get() dereferences it.
   */
  public InviterMemberServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<IRoomEngine> mUserEngineProvider, Provider<IMeetingEngine> mMeetingEngineProvider, Provider<MeetingInfo> mMeetingInfoProvider, Provider<MemberInfo> mInviterMemberInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.userEngineProvider = mUserEngineProvider;
    this.meetingEngineProvider = mMeetingEngineProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.inviterMemberInfoProvider = mInviterMemberInfoProvider;
  }

  @Override
  public InviterMemberService get() {
    // Java evaluates these arguments left to right, so the service-thread provider is asked first
    // and the inviter member-info provider last. If one of them throws, the later ones are not
    // asked and no service is built.
    InviterMemberService mInviterMemberService = newService(serviceThreadProvider.get(), workerThreadProvider.get(), userEngineProvider.get(), meetingEngineProvider.get(), meetingInfoProvider.get(), inviterMemberInfoProvider.get());
    return mInviterMemberService;
  }

  /**
   * Static counterpart of the constructor, taking the same six providers in the same order.
   */
  public static InviterMemberServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<IRoomEngine> mUserEngineProvider, Provider<IMeetingEngine> mMeetingEngineProvider, Provider<MeetingInfo> mMeetingInfoProvider, Provider<MemberInfo> mInviterMemberInfoProvider) {
    return new InviterMemberServiceFactory(serviceThreadProvider, workerThreadProvider, mUserEngineProvider, mMeetingEngineProvider, mMeetingInfoProvider, mInviterMemberInfoProvider);
  }

  /**
   * Bypasses the providers entirely. The arguments reach the constructor in the order given, and
   * two of them share the ScheduledExecutorService type.
   */
  public static InviterMemberService newService(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, IRoomEngine mUserEngine, IMeetingEngine mMeetingEngine, MeetingInfo mMeetingInfo, MemberInfo mInviterMemberInfo) {
    return new InviterMemberService(serviceThread, workerThread, mUserEngine, mMeetingEngine, mMeetingInfo, mInviterMemberInfo);
  }
}
