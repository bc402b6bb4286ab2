package com.evrebex.captain.fenranor.service.meeting.record;

import android.content.Context;

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.record.CloudRecordInfo;
import com.evrebex.captain.fenranor.model.record.LocalRecordInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;

import d.a.a_2;

import dagger.internal.c_2;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a MeetingRecordService from ten held dependencies. No dependency is resolved until get()
 * runs.
 */
public final class MeetingRecordServiceFactory implements c_2<MeetingRecordService> {
  /**
   * serviceThread and workerThread have the same type. Swapping them anywhere in this file still
   * compiles but gives the service the wrong executor.
   */
  private final a_2<ScheduledExecutorService> serviceThread;

  private final a_2<ScheduledExecutorService> workerThread;

  private final a_2<Context> context;

  private final a_2<IMeetingEngine> meetingEngine;

  private final a_2<CloudRecordInfo> cloudRecordInfo;

  private final a_2<UserInfo> userInfo;

  private final a_2<AlertInfo> alertInfo;

  private final a_2<ServerInfo> serverInfo;

  private final a_2<MeetingInfo> meetingInfo;

  private final a_2<LocalRecordInfo> localRecordInfo;

  /**
   * Only stores the holders. A null holder is not caught here; it throws NullPointerException on
   * the first get().
   */
  public MeetingRecordServiceFactory(
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<Context> mContextProvider,
      a_2<IMeetingEngine> mMeetingEngineProvider,
      a_2<CloudRecordInfo> mCloudRecordInfoProvider,
      a_2<UserInfo> mUserInfoProvider,
      a_2<AlertInfo> mAlertInfoProvider,
      a_2<ServerInfo> mServerInfoProvider,
      a_2<MeetingInfo> mMeetingInfoProvider,
      a_2<LocalRecordInfo> mLocalRecordInfoProvider) {
    this.serviceThread = serviceThreadProvider;
    this.workerThread = workerThreadProvider;
    this.context = mContextProvider;
    this.meetingEngine = mMeetingEngineProvider;
    this.cloudRecordInfo = mCloudRecordInfoProvider;
    this.userInfo = mUserInfoProvider;
    this.alertInfo = mAlertInfoProvider;
    this.serverInfo = mServerInfoProvider;
    this.meetingInfo = mMeetingInfoProvider;
    this.localRecordInfo = mLocalRecordInfoProvider;
  }

  @Override
  public MeetingRecordService get() {
    // Resolves every holder again on each call, left to right, and builds a new service each time,
    // so two calls give two distinct instances. If one holder throws, no service is built.
    return newInstance(serviceThread.get(), workerThread.get(), context.get(), meetingEngine.get(), cloudRecordInfo.get(), userInfo.get(), alertInfo.get(), serverInfo.get(), meetingInfo.get(), localRecordInfo.get());
  }

  public static MeetingRecordServiceFactory create(
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<Context> mContextProvider,
      a_2<IMeetingEngine> mMeetingEngineProvider,
      a_2<CloudRecordInfo> mCloudRecordInfoProvider,
      a_2<UserInfo> mUserInfoProvider,
      a_2<AlertInfo> mAlertInfoProvider,
      a_2<ServerInfo> mServerInfoProvider,
      a_2<MeetingInfo> mMeetingInfoProvider,
      a_2<LocalRecordInfo> mLocalRecordInfoProvider) {
    return new MeetingRecordServiceFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mMeetingEngineProvider, mCloudRecordInfoProvider, mUserInfoProvider, mAlertInfoProvider, mServerInfoProvider, mMeetingInfoProvider, mLocalRecordInfoProvider);
  }

  /**
   * Takes values that are already resolved, so a caller that has its own instances needs no
   * holders. The argument order must match the MeetingRecordService constructor.
   */
  public static MeetingRecordService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Context mContext, IMeetingEngine mMeetingEngine,
      CloudRecordInfo mCloudRecordInfo, UserInfo mUserInfo, AlertInfo mAlertInfo,
      ServerInfo mServerInfo, MeetingInfo mMeetingInfo, LocalRecordInfo mLocalRecordInfo) {
    return new MeetingRecordService(serviceThread, workerThread, mContext, mMeetingEngine, mCloudRecordInfo, mUserInfo, mAlertInfo, mServerInfo, mMeetingInfo, mLocalRecordInfo);
  }
}
