/*
 * Builds StatisticsViewPresenterImp instances for Dagger from eight providers: two scheduled
 * executors, menu and meeting data, the media and meeting engines, screen-share data, and a member
 * list. On each call, get resolves seven providers but passes the member-list provider along
 * unresolved. The presenter therefore decides when to read the CopyOnWriteArrayList and gets
 * whatever that provider returns at that moment. create and newInstance keep the same argument
 * order as the constructor and as the presenter's constructor.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.statistics;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingMember;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo;

import javax.inject.Provider;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;

public final class StatisticsViewPresenterImpFactory implements Factory<StatisticsViewPresenterImp> {
  /**
   * The two executor providers have the same type, so only their position tells them apart.
   * Swapping serviceThread and workerThread anywhere in this file still compiles but hands each
   * executor to the other role.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  /**
   * This provider is never resolved in this factory; newInstance forwards the provider object
   * itself.
   */
  private final Provider<CopyOnWriteArrayList<MeetingMember>> meetingMemberListProvider;

  private final Provider<IMediaEngine> mediaEngineProvider;

  private final Provider<IMeetingEngine> meetingEngineProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<ShareScreenInfo> shareScreenInfoProvider;

  public StatisticsViewPresenterImpFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<CopyOnWriteArrayList<MeetingMember>> mMeetingMemberListProvider,
      Provider<IMediaEngine> mMediaEngineProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<ShareScreenInfo> mShareScreenInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.meetingMemberListProvider = mMeetingMemberListProvider;
    this.mediaEngineProvider = mMediaEngineProvider;
    this.meetingEngineProvider = mMeetingEngineProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.shareScreenInfoProvider = mShareScreenInfoProvider;
  }

  @Override
  public StatisticsViewPresenterImp get() {
    // meetingMemberListProvider is passed without get to match the Provider parameter of
    // newInstance; passing the resolved list here would not compile against that signature.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), menuInfoProvider.get(), meetingMemberListProvider, mediaEngineProvider.get(), meetingEngineProvider.get(), meetingInfoProvider.get(), shareScreenInfoProvider.get());
  }

  public static StatisticsViewPresenterImpFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<CopyOnWriteArrayList<MeetingMember>> mMeetingMemberListProvider,
      Provider<IMediaEngine> mMediaEngineProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<ShareScreenInfo> mShareScreenInfoProvider) {
    return new StatisticsViewPresenterImpFactory(serviceThreadProvider, workerThreadProvider, mMenuInfoProvider, mMeetingMemberListProvider, mMediaEngineProvider, mMeetingEngineProvider, mMeetingInfoProvider, mShareScreenInfoProvider);
  }

  /**
   * The fourth parameter is a Provider rather than a list, so a direct caller must wrap the member
   * list in a Provider; the other seven values reach the constructor as given.
   */
  public static StatisticsViewPresenterImp newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, MenuInfo mMenuInfo,
      Provider<CopyOnWriteArrayList<MeetingMember>> mMeetingMemberList,
      IMediaEngine mMediaEngine, IMeetingEngine mMeetingEngine, MeetingInfo mMeetingInfo,
      ShareScreenInfo mShareScreenInfo) {
    return new StatisticsViewPresenterImp(serviceThread, workerThread, mMenuInfo, mMeetingMemberList, mMediaEngine, mMeetingEngine, mMeetingInfo, mShareScreenInfo);
  }
}
