/*
 * Builds a MeetingRecordService from ten injected dependencies through Dagger's Factory contract.
 * The constructor, or the static create, stores one Provider per dependency. get resolves every
 * provider in parameter order and hands the results to newInstance, which calls the service
 * constructor. newInstance can also be called directly by code that already holds the resolved
 * objects rather than providers.
 */
package com.evrebex.captain.fenranor.service.meeting.record;

import android.content.Context;

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.record.CloudRecordInfo;
import com.evrebex.captain.fenranor.model.record.LocalRecordInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;

import javax.inject.Provider;

import dagger.internal.Factory;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Holds only providers, not resolved values, so nothing is looked up until get is called, and the
 * factory keeps no other state.
 */
public final class MeetingRecordServiceFactory implements Factory<MeetingRecordService> {
  /**
   * serviceThread and workerThread share the type ScheduledExecutorService, so the compiler cannot
   * catch them being swapped; only their position in each parameter list tells them apart.
   */
  private final Provider<ScheduledExecutorService> serviceThread;

  private final Provider<ScheduledExecutorService> workerThread;

  private final Provider<Context> context;

  private final Provider<IMeetingEngine> meetingEngine;

  private final Provider<CloudRecordInfo> cloudRecordInfo;

  private final Provider<UserInfo> userInfo;

  private final Provider<AlertInfo> alertInfo;

  private final Provider<ServerInfo> serverInfo;

  private final Provider<MeetingInfo> meetingInfo;

  private final Provider<LocalRecordInfo> localRecordInfo;

  /**
   * Stores each provider without calling it or checking it, so a null provider only fails later,
   * as a NullPointerException when get dereferences it.
   */
  public MeetingRecordServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<CloudRecordInfo> mCloudRecordInfoProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<LocalRecordInfo> mLocalRecordInfoProvider) {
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
    // Each call resolves all ten providers again and builds a new service, so whether dependencies
    // are shared between services depends on how each provider is scoped, not on this factory.
    return newInstance(serviceThread.get(), workerThread.get(), context.get(), meetingEngine.get(), cloudRecordInfo.get(), userInfo.get(), alertInfo.get(), serverInfo.get(), meetingInfo.get(), localRecordInfo.get());
  }

  /**
   * Equivalent to the constructor, taking the providers in the same order.
   */
  public static MeetingRecordServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<CloudRecordInfo> mCloudRecordInfoProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<LocalRecordInfo> mLocalRecordInfoProvider) {
    return new MeetingRecordServiceFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mMeetingEngineProvider, mCloudRecordInfoProvider, mUserInfoProvider, mAlertInfoProvider, mServerInfoProvider, mMeetingInfoProvider, mLocalRecordInfoProvider);
  }

  /**
   * Always constructs a new MeetingRecordService, passing the arguments through in order with no
   * checks.
   */
  public static MeetingRecordService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Context mContext, IMeetingEngine mMeetingEngine,
      CloudRecordInfo mCloudRecordInfo, UserInfo mUserInfo, AlertInfo mAlertInfo,
      ServerInfo mServerInfo, MeetingInfo mMeetingInfo, LocalRecordInfo mLocalRecordInfo) {
    return new MeetingRecordService(serviceThread, workerThread, mContext, mMeetingEngine, mCloudRecordInfo, mUserInfo, mAlertInfo, mServerInfo, mMeetingInfo, mLocalRecordInfo);
  }
}
