package com.evrebex.captain.fenranor.service.meeting.member;

import android.content.Context;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MemberInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;

import d.a.a_2;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Creates {@link MeetingMemberOperateService} instances from the injected providers.
 */
public final class MeetingMemberOperateServiceFactory implements c_2<MeetingMemberOperateService> {
  /**
   * The service and worker executors have the same type, so the compiler cannot catch them being
   * passed in each other's slot. Keep their order the same in the constructor, create and
   * newService.
   */
  private final a_2<ScheduledExecutorService> serviceThreadProvider;

  private final a_2<ScheduledExecutorService> workerThreadProvider;

  private final a_2<Context> contextProvider;

  private final a_2<MenuInfo> menuInfoProvider;

  private final a_2<MemberInfo> memberInfoProvider;

  private final a_2<IMeetingEngine> meetingEngineProvider;

  private final a_2<IMediaEngine> mediaEngineProvider;

  private final a_2<MeetingInfo> meetingInfoProvider;

  private final a_2<AlertInfo> alertInfoProvider;

  private final a_2<NetInfo> netInfoProvider;

  public MeetingMemberOperateServiceFactory(a_2<ScheduledExecutorService> serviceThreadProvider, a_2<ScheduledExecutorService> workerThreadProvider, a_2<Context> mContextProvider, a_2<MenuInfo> mMenuInfoProvider, a_2<MemberInfo> mMemberInfoProvider, a_2<IMeetingEngine> mMeetingEngineProvider, a_2<IMediaEngine> mMediaEngineProvider, a_2<MeetingInfo> mMeetingInfoProvider, a_2<AlertInfo> mAlertInfoProvider, a_2<NetInfo> mNetInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.contextProvider = mContextProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.memberInfoProvider = mMemberInfoProvider;
    this.meetingEngineProvider = mMeetingEngineProvider;
    this.mediaEngineProvider = mMediaEngineProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.alertInfoProvider = mAlertInfoProvider;
    this.netInfoProvider = mNetInfoProvider;
  }

  @Override
  public MeetingMemberOperateService get() {
    // Each provider is read once per call, in the order the service constructor expects. Every
    // call returns a new MeetingMemberOperateService; only objects a provider itself shares are
    // reused between calls.
    MeetingMemberOperateService mMeetingMemberOperateService = newService(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), menuInfoProvider.get(), memberInfoProvider.get(), meetingEngineProvider.get(), mediaEngineProvider.get(), meetingInfoProvider.get(), alertInfoProvider.get(), netInfoProvider.get());
    return mMeetingMemberOperateService;
  }

  /**
   * This only stores the providers and resolves none of them. No dependency is obtained until
   * get() runs.
   */
  public static MeetingMemberOperateServiceFactory create(
      a_2<ScheduledExecutorService> serviceThreadProvider, a_2<ScheduledExecutorService> workerThreadProvider, a_2<Context> mContextProvider, a_2<MenuInfo> mMenuInfoProvider, a_2<MemberInfo> mMemberInfoProvider, a_2<IMeetingEngine> mMeetingEngineProvider, a_2<IMediaEngine> mMediaEngineProvider, a_2<MeetingInfo> mMeetingInfoProvider, a_2<AlertInfo> mAlertInfoProvider, a_2<NetInfo> mNetInfoProvider) {
    return new MeetingMemberOperateServiceFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mMenuInfoProvider, mMemberInfoProvider, mMeetingEngineProvider, mMediaEngineProvider, mMeetingInfoProvider, mAlertInfoProvider, mNetInfoProvider);
  }

  /**
   * The order must match the MeetingMemberOperateService constructor, where the Context comes
   * right after the two executors and before MenuInfo and MemberInfo.
   */
  public static MeetingMemberOperateService newService(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Context mContext, MenuInfo mMenuInfo, MemberInfo mMemberInfo, IMeetingEngine mMeetingEngine, IMediaEngine mMediaEngine, MeetingInfo mMeetingInfo, AlertInfo mAlertInfo, NetInfo mNetInfo) {
    return new MeetingMemberOperateService(serviceThread, workerThread, mContext, mMenuInfo, mMemberInfo, mMeetingEngine, mMediaEngine, mMeetingInfo, mAlertInfo, mNetInfo);
  }
}
