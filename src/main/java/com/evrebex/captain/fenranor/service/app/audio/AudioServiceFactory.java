/*
 * Creates AudioService objects on demand. The constructor and create() only store four providers,
 * and nothing is resolved until get() runs; get() then takes one value from each provider and
 * newInstance() passes them to the AudioService constructor.
 */
package com.evrebex.captain.fenranor.service.app.audio;

import android.content.Context;

import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class AudioServiceFactory implements Factory<AudioService> {
  /**
   * This has the same type as workerThreadProvider, so only position tells the two executors
   * apart. Swapping them in the constructor, create() or newInstance() still compiles but gives
   * AudioService the wrong thread for each role.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SettingConfigInfo> settingConfigInfoProvider;

  public AudioServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<SettingConfigInfo> mSettingConfigInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.contextProvider = mContextProvider;
    this.settingConfigInfoProvider = mSettingConfigInfoProvider;
  }

  @Override
  public AudioService get() {
    // Each call asks all four providers again and returns a new AudioService. Java evaluates
    // arguments left to right, so the service thread is fetched first and the settings last.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), settingConfigInfoProvider.get());
  }

  public static AudioServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<SettingConfigInfo> mSettingConfigInfoProvider) {
    return new AudioServiceFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mSettingConfigInfoProvider);
  }

  public static AudioService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Context mContext,
      SettingConfigInfo mSettingConfigInfo) {
    return new AudioService(serviceThread, workerThread, mContext, mSettingConfigInfo);
  }
}
