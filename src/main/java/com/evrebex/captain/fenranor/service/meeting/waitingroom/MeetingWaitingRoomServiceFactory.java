/*
 * Builds a MeetingWaitingRoomService from twelve injected dependencies through Dagger's Factory
 * contract. Each dependency is held as a Provider from construction. get resolves all twelve in
 * declaration order and passes them to newInstance, which calls the service constructor. create
 * and the public constructor are two ways to obtain the same factory, and newInstance serves
 * callers who already hold resolved objects.
 */
package com.evrebex.captain.fenranor.service.meeting.waitingroom;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.lib.waitingroom.IWaitingRoomEngine;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomInfo;
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class MeetingWaitingRoomServiceFactory implements Factory<MeetingWaitingRoomService> {
  /**
   * serviceThread, workerThread and singleThread are all ScheduledExecutorService providers, so
   * the compiler cannot detect them being swapped; only their position in each parameter list
   * distinguishes them.
   */
  private final Provider<ScheduledExecutorService> serviceThread;

  private final Provider<ScheduledExecutorService> workerThread;

  private final Provider<ScheduledExecutorService> singleThread;

  private final Provider<Context> context;

  private final Provider<IWaitingRoomEngine> waitingRoomEngine;

  private final Provider<NetInfo> netInfo;

  private final Provider<WaitingRoomInfo> waitingRoomInfo;

  private final Provider<MeetingInfo> meetingInfo;

  private final Provider<IMeetingEngine> meetingEngine;

  private final Provider<MenuInfo> menuInfo;

  /**
   * Injected through its interface type, so the binding that supplies IMeetingControlService
   * determines which implementation the service receives.
   */
  private final Provider<IMeetingControlService> meetingControlService;

  private final Provider<UserInfo> userInfo;

  /**
   * Keeps the providers without calling them, so building the factory creates no dependency, and a
   * null provider only surfaces as a NullPointerException in get.
   */
  public MeetingWaitingRoomServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<ScheduledExecutorService> singleThreadProvider,
      Provider<Context> mContextProvider,
      Provider<IWaitingRoomEngine> mWaitingRoomEngineProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<WaitingRoomInfo> mWaitingRoomInfoProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<IMeetingControlService> mMeetingControlServiceProvider,
      Provider<UserInfo> mUserInfoProvider) {
    this.serviceThread = serviceThreadProvider;
    this.workerThread = workerThreadProvider;
    this.singleThread = singleThreadProvider;
    this.context = mContextProvider;
    this.waitingRoomEngine = mWaitingRoomEngineProvider;
    this.netInfo = mNetInfoProvider;
    this.waitingRoomInfo = mWaitingRoomInfoProvider;
    this.meetingInfo = mMeetingInfoProvider;
    this.meetingEngine = mMeetingEngineProvider;
    this.menuInfo = mMenuInfoProvider;
    this.meetingControlService = mMeetingControlServiceProvider;
    this.userInfo = mUserInfoProvider;
  }

  @Override
  public MeetingWaitingRoomService get() {
    // Each call resolves every provider again and constructs a fresh service, so any sharing of
    // executors or info objects between services comes from the providers' scoping. Providers are
    // called left to right in the listed order, which matters only if resolving one has side
    // effects.
    return newInstance(serviceThread.get(), workerThread.get(), singleThread.get(), context.get(), waitingRoomEngine.get(), netInfo.get(), waitingRoomInfo.get(), meetingInfo.get(), meetingEngine.get(), menuInfo.get(), meetingControlService.get(), userInfo.get());
  }

  public static MeetingWaitingRoomServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<ScheduledExecutorService> singleThreadProvider,
      Provider<Context> mContextProvider,
      Provider<IWaitingRoomEngine> mWaitingRoomEngineProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<WaitingRoomInfo> mWaitingRoomInfoProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<IMeetingControlService> mMeetingControlServiceProvider,
      Provider<UserInfo> mUserInfoProvider) {
    // Matches the constructor parameter for parameter.
    return new MeetingWaitingRoomServiceFactory(serviceThreadProvider, workerThreadProvider, singleThreadProvider, mContextProvider, mWaitingRoomEngineProvider, mNetInfoProvider, mWaitingRoomInfoProvider, mMeetingInfoProvider, mMeetingEngineProvider, mMenuInfoProvider, mMeetingControlServiceProvider, mUserInfoProvider);
  }

  public static MeetingWaitingRoomService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, ScheduledExecutorService singleThread, Context mContext,
      IWaitingRoomEngine mWaitingRoomEngine, NetInfo mNetInfo, WaitingRoomInfo mWaitingRoomInfo,
      MeetingInfo mMeetingInfo, IMeetingEngine mMeetingEngine, MenuInfo mMenuInfo,
      IMeetingControlService mMeetingControlService, UserInfo mUserInfo) {
    // Passes the twelve arguments straight to the service constructor, with no validation or
    // reordering.
    return new MeetingWaitingRoomService(serviceThread, workerThread, singleThread, mContext, mWaitingRoomEngine, mNetInfo, mWaitingRoomInfo, mMeetingInfo, mMeetingEngine, mMenuInfo, mMeetingControlService, mUserInfo);
  }
}
