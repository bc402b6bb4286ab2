/*
 * Builds McSendMessageService objects from eleven dependencies, among them the server engine, the
 * media engine and the audio service, each reached through a Provider. The constructor and create
 * only store the providers. get resolves all eleven once per call and passes them to newInstance,
 * which invokes the service constructor, so every get yields a new service. The receive and
 * pair-connect factories in this package ask for IMcSendMessageService rather than this concrete
 * type.
 */
package com.evrebex.captain.fenranor.service.user.pair;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.lib.server.IServerEngine;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig;
import com.evrebex.captain.fenranor.model.pair.PairInfo;
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.app.audio.IAudioService;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class McSendMessageServiceFactory implements Factory<McSendMessageService> {

	/**
	 * Shares its type with workerThreadProvider, so the two executors are told apart purely by
	 * argument position. Swapping them still compiles.
	 */
	private final Provider<ScheduledExecutorService> serviceThreadProvider;

	private final Provider<ScheduledExecutorService> workerThreadProvider;

	private final Provider<DeviceInfo> deviceInfoProvider;

	private final Provider<UserInfo> userInfoProvider;

	private final Provider<PairInfo> pairInfoProvider;

	private final Provider<IServerEngine> serverEngineProvider;

	private final Provider<TempPersistent> tempPersistentProvider;

	private final Provider<SettingConfigInfo> settingConfigInfoProvider;

	private final Provider<MediaConfig> mediaConfigProvider;

	private final Provider<IMediaEngine> videoSdkProvider;

	private final Provider<IAudioService> audioServiceProvider;

	/**
	 * Stores each provider without calling or null-checking it, so any failure to resolve a
	 * dependency is deferred to get.
	 */
	public McSendMessageServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<DeviceInfo> mDeviceInfoProvider, Provider<UserInfo> mUserInfoProvider, Provider<PairInfo> mPairInfoProvider, Provider<IServerEngine> mServerEngineProvider, Provider<TempPersistent> mTempPersistentProvider, Provider<SettingConfigInfo> mSettingConfigInfoProvider, Provider<MediaConfig> mMediaConfigProvider, Provider<IMediaEngine> mVideoSDKProvider, Provider<IAudioService> mAudioServiceProvider) {
		this.serviceThreadProvider = serviceThreadProvider;
		this.workerThreadProvider = workerThreadProvider;
		this.deviceInfoProvider = mDeviceInfoProvider;
		this.userInfoProvider = mUserInfoProvider;
		this.pairInfoProvider = mPairInfoProvider;
		this.serverEngineProvider = mServerEngineProvider;
		this.tempPersistentProvider = mTempPersistentProvider;
		this.settingConfigInfoProvider = mSettingConfigInfoProvider;
		this.mediaConfigProvider = mMediaConfigProvider;
		this.videoSdkProvider = mVideoSDKProvider;
		this.audioServiceProvider = mAudioServiceProvider;
	}

	@Override
	public McSendMessageService get() {
		// Arguments are evaluated left to right, so the providers are asked in field order. An
		// exception from one stops the rest, and no McSendMessageService is created.
		return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), deviceInfoProvider.get(), userInfoProvider.get(), pairInfoProvider.get(), serverEngineProvider.get(), tempPersistentProvider.get(), settingConfigInfoProvider.get(), mediaConfigProvider.get(), videoSdkProvider.get(), audioServiceProvider.get());
	}

	public static McSendMessageServiceFactory create(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<DeviceInfo> mDeviceInfoProvider, Provider<UserInfo> mUserInfoProvider, Provider<PairInfo> mPairInfoProvider, Provider<IServerEngine> mServerEngineProvider, Provider<TempPersistent> mTempPersistentProvider, Provider<SettingConfigInfo> mSettingConfigInfoProvider, Provider<MediaConfig> mMediaConfigProvider, Provider<IMediaEngine> mVideoSDKProvider, Provider<IAudioService> mAudioServiceProvider) {
		return new McSendMessageServiceFactory(serviceThreadProvider, workerThreadProvider, mDeviceInfoProvider, mUserInfoProvider, mPairInfoProvider, mServerEngineProvider, mTempPersistentProvider, mSettingConfigInfoProvider, mMediaConfigProvider, mVideoSDKProvider, mAudioServiceProvider);
	}

	/**
	 * Passes the eleven values straight to the McSendMessageService constructor in the same order,
	 * with no checks. Callers that already hold the dependencies can use it without any providers.
	 */
	public static McSendMessageService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, DeviceInfo mDeviceInfo, UserInfo mUserInfo, PairInfo mPairInfo, IServerEngine mServerEngine, TempPersistent mTempPersistent, SettingConfigInfo mSettingConfigInfo, MediaConfig mMediaConfig, IMediaEngine mVideoSDK, IAudioService mAudioService) {
		return new McSendMessageService(serviceThread, workerThread, mDeviceInfo, mUserInfo, mPairInfo, mServerEngine, mTempPersistent, mSettingConfigInfo, mMediaConfig, mVideoSDK, mAudioService);
	}
}
