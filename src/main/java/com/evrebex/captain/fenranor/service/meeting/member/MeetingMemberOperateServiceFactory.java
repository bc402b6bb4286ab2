/*
 * Builds a MeetingMemberOperateService on demand from ten injected providers. The constructor and
 * create only keep the providers. get() resolves each one once, left to right in parameter order,
 * and passes the values positionally through newService to the service constructor. newService
 * also serves callers that already hold resolved values, and it is the only place here that turns
 * those values into a constructor call.
 */
package com.evrebex.captain.fenranor.service.meeting.member;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MemberInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Creates {@link MeetingMemberOperateService} instances from the injected providers.
 */
public final class MeetingMemberOperateServiceFactory implements Factory<MeetingMemberOperateService> {
  /**
   * The executor providers for the service and worker threads have the same type, so their order
   * in constructor and create calls is the only thing keeping them apart.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  /**
   * The Context is resolved in get() each time a service is built, so the service receives
   * whatever this provider returns at that moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  private final Provider<MemberInfo> memberInfoProvider;

  private final Provider<IMeetingEngine> meetingEngineProvider;

  private final Provider<IMediaEngine> mediaEngineProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<AlertInfo> alertInfoProvider;

  private final Provider<NetInfo> netInfoProvider;

  /**
   * Parameters are stored without null checks; a missing provider surfaces as a
   * NullPointerException on the first get() rather than here.
   */
  public MeetingMemberOperateServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<Context> mContextProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<MemberInfo> mMemberInfoProvider, Provider<IMeetingEngine> mMeetingEngineProvider, Provider<IMediaEngine> mMediaEngineProvider, Provider<MeetingInfo> mMeetingInfoProvider, Provider<AlertInfo> mAlertInfoProvider, Provider<NetInfo> mNetInfoProvider) {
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
    // All ten providers are asked before the constructor runs. If one throws, the build stops
    // there, none of the later providers are asked, and no service is returned.
    MeetingMemberOperateService mMeetingMemberOperateService = newService(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), menuInfoProvider.get(), memberInfoProvider.get(), meetingEngineProvider.get(), mediaEngineProvider.get(), meetingInfoProvider.get(), alertInfoProvider.get(), netInfoProvider.get());
    return mMeetingMemberOperateService;
  }

  /**
   * Static counterpart of the constructor, taking the same ten providers in the same order.
   */
  public static MeetingMemberOperateServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<Context> mContextProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<MemberInfo> mMemberInfoProvider, Provider<IMeetingEngine> mMeetingEngineProvider, Provider<IMediaEngine> mMediaEngineProvider, Provider<MeetingInfo> mMeetingInfoProvider, Provider<AlertInfo> mAlertInfoProvider, Provider<NetInfo> mNetInfoProvider) {
    return new MeetingMemberOperateServiceFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mMenuInfoProvider, mMemberInfoProvider, mMeetingEngineProvider, mMediaEngineProvider, mMeetingInfoProvider, mAlertInfoProvider, mNetInfoProvider);
  }

  /**
   * Passes its ten arguments straight to the service constructor in the same order. The two
   * leading ScheduledExecutorService parameters share a type, so a caller who swaps them gets no
   * compile error.
   */
  public static MeetingMemberOperateService newService(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Context mContext, MenuInfo mMenuInfo, MemberInfo mMemberInfo, IMeetingEngine mMeetingEngine, IMediaEngine mMediaEngine, MeetingInfo mMeetingInfo, AlertInfo mAlertInfo, NetInfo mNetInfo) {
    return new MeetingMemberOperateService(serviceThread, workerThread, mContext, mMenuInfo, mMemberInfo, mMeetingEngine, mMediaEngine, mMeetingInfo, mAlertInfo, mNetInfo);
  }
}
