/*
 * Builds McReceiveMessageService objects from sixteen dependencies, each held behind a
 * javax.inject Provider so that none is resolved until an instance is asked for. The constructor
 * and the static create method only store the providers. get then pulls one value from every
 * provider and hands them, in a fixed order, to newInstance, which calls the service constructor
 * directly. newInstance can also be called on its own with ready-made values, skipping the
 * providers entirely. The stored providers are the only state, and every get call builds a
 * separate service object.
 */
package com.evrebex.captain.fenranor.service.user.pair;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo;
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig;
import com.evrebex.captain.fenranor.model.pair.PairInfo;
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.app.audio.IAudioService;
import com.evrebex.captain.fenranor.service.app.maxmeconfig.IAppConfigService;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;
import com.evrebex.captain.fenranor.service.user.call.CallService;
import com.evrebex.captain.fenranor.service.user.media.IMediaService;
import com.evrebex.captain.fenranor.service.user.mediasetting.MediaSettingService;
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class McReceiveMessageServiceFactory implements Factory<McReceiveMessageService> {

	/**
	 * This field and workerThreadProvider both have the type Provider<ScheduledExecutorService>,
	 * so only their position in the constructor and in the newInstance call tells them apart.
	 * Swapping the two arguments still compiles but gives the service its two executors the other
	 * way round.
	 */
	private final Provider<ScheduledExecutorService> serviceThreadProvider;

	private final Provider<ScheduledExecutorService> workerThreadProvider;

	/**
	 * Typed by the IMcSendMessageService interface, so the object the service receives is whatever
	 * the binding for that interface supplies, not something this factory chooses.
	 */
	private final Provider<IMcSendMessageService> mcSendMessageServiceProvider;

	private final Provider<SettingConfigInfo> settingConfigInfoProvider;

	private final Provider<MediaConfig> mediaConfigProvider;

	private final Provider<IMediaService> mediaServiceProvider;

	private final Provider<TempPersistent> tempPersistentProvider;

	private final Provider<IAppConfigService> configServiceProvider;

	private final Provider<IMeetingControlService> meetingControlServiceProvider;

	private final Provider<PairInfo> pairInfoProvider;

	private final Provider<UserInfo> userInfoProvider;

	private final Provider<IAudioService> audioServiceProvider;

	private final Provider<ContactsInfo> contactsInfoProvider;

	private final Provider<CallService> callServiceProvider;

	private final Provider<MediaSettingService> mediaSettingServiceProvider;

	private final Provider<AlertInfo> alertInfoProvider;

	/**
	 * Parameters keep an m prefix while the fields drop it, and each argument goes to the field of
	 * the same type and order. No provider is called here and none is checked for null, so a null
	 * provider only shows up as a NullPointerException once get runs.
	 */
	public McReceiveMessageServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<IMcSendMessageService> mMcSendMessageServiceProvider, Provider<SettingConfigInfo> mSettingConfigInfoProvider, Provider<MediaConfig> mMediaConfigProvider, Provider<IMediaService> mMediaServiceProvider, Provider<TempPersistent> mTempPersistentProvider, Provider<IAppConfigService> mConfigServiceProvider, Provider<IMeetingControlService> mMeetingControlServiceProvider, Provider<PairInfo> mPairInfoProvider, Provider<UserInfo> mUserInfoProvider, Provider<IAudioService> mAudioServiceProvider, Provider<ContactsInfo> mContactsInfoProvider, Provider<CallService> mCallServiceProvider, Provider<MediaSettingService> mMediaSettingServiceProvider, Provider<AlertInfo> mAlertInfoProvider) {
		this.serviceThreadProvider = serviceThreadProvider;
		this.workerThreadProvider = workerThreadProvider;
		this.mcSendMessageServiceProvider = mMcSendMessageServiceProvider;
		this.settingConfigInfoProvider = mSettingConfigInfoProvider;
		this.mediaConfigProvider = mMediaConfigProvider;
		this.mediaServiceProvider = mMediaServiceProvider;
		this.tempPersistentProvider = mTempPersistentProvider;
		this.configServiceProvider = mConfigServiceProvider;
		this.meetingControlServiceProvider = mMeetingControlServiceProvider;
		this.pairInfoProvider = mPairInfoProvider;
		this.userInfoProvider = mUserInfoProvider;
		this.audioServiceProvider = mAudioServiceProvider;
		this.contactsInfoProvider = mContactsInfoProvider;
		this.callServiceProvider = mCallServiceProvider;
		this.mediaSettingServiceProvider = mMediaSettingServiceProvider;
		this.alertInfoProvider = mAlertInfoProvider;
	}

	@Override
	public McReceiveMessageService get() {
		// Java evaluates the sixteen get calls left to right, so the providers are asked in
		// declaration order. If one of them throws, the later providers are never called and no
		// service is built. Whatever a provider returns, including null, is passed on unchecked.
		return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), mcSendMessageServiceProvider.get(), settingConfigInfoProvider.get(), mediaConfigProvider.get(), mediaServiceProvider.get(), tempPersistentProvider.get(), configServiceProvider.get(), meetingControlServiceProvider.get(), pairInfoProvider.get(), userInfoProvider.get(), audioServiceProvider.get(), contactsInfoProvider.get(), callServiceProvider.get(), mediaSettingServiceProvider.get(), alertInfoProvider.get());
	}

	/**
	 * Equivalent to calling the constructor, and takes the providers in the identical order.
	 */
	public static McReceiveMessageServiceFactory create(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<IMcSendMessageService> mMcSendMessageServiceProvider, Provider<SettingConfigInfo> mSettingConfigInfoProvider, Provider<MediaConfig> mMediaConfigProvider, Provider<IMediaService> mMediaServiceProvider, Provider<TempPersistent> mTempPersistentProvider, Provider<IAppConfigService> mConfigServiceProvider, Provider<IMeetingControlService> mMeetingControlServiceProvider, Provider<PairInfo> mPairInfoProvider, Provider<UserInfo> mUserInfoProvider, Provider<IAudioService> mAudioServiceProvider, Provider<ContactsInfo> mContactsInfoProvider, Provider<CallService> mCallServiceProvider, Provider<MediaSettingService> mMediaSettingServiceProvider, Provider<AlertInfo> mAlertInfoProvider) {
		return new McReceiveMessageServiceFactory(serviceThreadProvider, workerThreadProvider, mMcSendMessageServiceProvider, mSettingConfigInfoProvider, mMediaConfigProvider, mMediaServiceProvider, mTempPersistentProvider, mConfigServiceProvider, mMeetingControlServiceProvider, mPairInfoProvider, mUserInfoProvider, mAudioServiceProvider, mContactsInfoProvider, mCallServiceProvider, mMediaSettingServiceProvider, mAlertInfoProvider);
	}

	/**
	 * Forwards already-resolved values unchanged to the McReceiveMessageService constructor, so
	 * this parameter order must match that constructor's order. Each call creates a new object.
	 */
	public static McReceiveMessageService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, IMcSendMessageService mMcSendMessageService, SettingConfigInfo mSettingConfigInfo, MediaConfig mMediaConfig, IMediaService mMediaService, TempPersistent mTempPersistent, IAppConfigService mConfigService, IMeetingControlService mMeetingControlService, PairInfo mPairInfo, UserInfo mUserInfo, IAudioService mAudioService, ContactsInfo mContactsInfo, CallService mCallService, MediaSettingService mMediaSettingService, AlertInfo mAlertInfo) {
		return new McReceiveMessageService(serviceThread, workerThread, mMcSendMessageService, mSettingConfigInfo, mMediaConfig, mMediaService, mTempPersistent, mConfigService, mMeetingControlService, mPairInfo, mUserInfo, mAudioService, mContactsInfo, mCallService, mMediaSettingService, mAlertInfo);
	}
}
