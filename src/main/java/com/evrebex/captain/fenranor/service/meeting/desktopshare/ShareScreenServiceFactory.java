/*
 * Builds a ShareScreenServiceImpl from eight injected dependencies in the shape Dagger expects of
 * a generated factory. The constructor and create() only store Provider handles. get() then
 * resolves every provider and passes the results in a fixed order to newInstance(), which calls
 * the service constructor. Each get() call yields a new service object, while whether its
 * dependencies are shared depends on how each provider is bound.
 */
package com.evrebex.captain.fenranor.service.meeting.desktopshare;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.screencastsdk.ScreenCastSDKInfo;
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo;
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Holds no state beyond the eight providers, so one factory can be reused; it resolves nothing
 * until get() is called.
 */
public final class ShareScreenServiceFactory implements Factory<ShareScreenServiceImpl> {
  /**
   * Two providers share the ScheduledExecutorService type, so the compiler cannot catch a swap
   * between them; only argument position tells the service thread from the worker thread.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<IMediaEngine> mediaEngineProvider;

  private final Provider<ShareScreenInfo> shareScreenInfoProvider;

  private final Provider<ScreenCastSDKInfo> screenCastSDKInfoProvider;

  private final Provider<SettingConfigInfo> settingConfigInfoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  /**
   * Stores the providers without calling get(), so building the factory never forces any
   * dependency to be created.
   */
  public ShareScreenServiceFactory(
          Provider<ScheduledExecutorService> serviceThreadProvider,
          Provider<ScheduledExecutorService> workerThreadProvider,
          Provider<IMediaEngine> mMediaServiceSDKProvider,
          Provider<ShareScreenInfo> mShareScreenInfoProvider,
          Provider<ScreenCastSDKInfo> mScreenCastSDKInfoProvider,
          Provider<SettingConfigInfo> mSettingConfigInfoProvider,
          Provider<Context> mContextProvider,
          Provider<MeetingInfo> mMeetingInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.mediaEngineProvider = mMediaServiceSDKProvider;
    this.shareScreenInfoProvider = mShareScreenInfoProvider;
    this.screenCastSDKInfoProvider = mScreenCastSDKInfoProvider;
    this.settingConfigInfoProvider = mSettingConfigInfoProvider;
    this.contextProvider = mContextProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
  }

  /**
   * Calls get() on every provider at this moment, in declaration order, and hands the resolved
   * values to newInstance(); a provider that fails to supply its value makes this call fail before
   * any service exists.
   */
  @Override
  public ShareScreenServiceImpl get() {
    return newInstance(
            serviceThreadProvider.get(),
            workerThreadProvider.get(),
            mediaEngineProvider.get(),
            shareScreenInfoProvider.get(),
            screenCastSDKInfoProvider.get(),
            settingConfigInfoProvider.get(),
            contextProvider.get(),
            meetingInfoProvider.get());
  }

  /**
   * Static entry point matching the constructor one-for-one, for generated components that build
   * factories through create() rather than new.
   */
  public static ShareScreenServiceFactory create(
          Provider<ScheduledExecutorService> serviceThreadProvider,
          Provider<ScheduledExecutorService> workerThreadProvider,
          Provider<IMediaEngine> mMediaServiceSDKProvider,
          Provider<ShareScreenInfo> mShareScreenInfoProvider,
          Provider<ScreenCastSDKInfo> mScreenCastSDKInfoProvider,
          Provider<SettingConfigInfo> mSettingConfigInfoProvider,
          Provider<Context> mContextProvider,
          Provider<MeetingInfo> mMeetingInfoProvider) {
    return new ShareScreenServiceFactory(
            serviceThreadProvider,
            workerThreadProvider,
            mMediaServiceSDKProvider,
            mShareScreenInfoProvider,
            mScreenCastSDKInfoProvider,
            mSettingConfigInfoProvider,
            mContextProvider,
            mMeetingInfoProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the service directly, skipping
   * providers; argument order must match the ShareScreenServiceImpl constructor exactly.
   */
  public static ShareScreenServiceImpl newInstance(
          ScheduledExecutorService serviceThread,
          ScheduledExecutorService workerThread,
          IMediaEngine mMediaServiceSDK,
          ShareScreenInfo mShareScreenInfo,
          ScreenCastSDKInfo mScreenCastSDKInfo,
          SettingConfigInfo mSettingConfigInfo,
          Context mContext,
          MeetingInfo mMeetingInfo) {
    return new ShareScreenServiceImpl(
            serviceThread,
            workerThread,
            mMediaServiceSDK,
            mShareScreenInfo,
            mScreenCastSDKInfo,
            mSettingConfigInfo,
            mContext,
            mMeetingInfo);
  }
}
