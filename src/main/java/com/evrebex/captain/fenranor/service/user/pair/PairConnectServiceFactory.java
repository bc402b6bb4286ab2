/*
 * Builds PairConnectService objects from nine dependencies, among them an Android Context, the
 * server engine and the send-message service. The constructor or create stores the providers,
 * which are resolved only when get runs. get then passes the values to newInstance and so on to
 * the PairConnectService constructor. Each get builds a new object from whatever the providers
 * return at that moment.
 */
package com.evrebex.captain.fenranor.service.user.pair;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.server.IServerEngine;
import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.pair.PairInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class PairConnectServiceFactory implements Factory<PairConnectService> {

	/**
	 * Same type as workerThreadProvider, so only argument order keeps the two executors apart.
	 */
	private final Provider<ScheduledExecutorService> serviceThreadProvider;

	private final Provider<ScheduledExecutorService> workerThreadProvider;

	private final Provider<Context> contextProvider;

	private final Provider<PairInfo> pairInfoProvider;

	private final Provider<IServerEngine> serverEngineProvider;

	private final Provider<UserInfo> userInfoProvider;

	private final Provider<AlertInfo> alertInfoProvider;

	private final Provider<DeviceInfo> deviceInfoProvider;

	/**
	 * Declared by interface type, so the pairing service receives whatever object the
	 * IMcSendMessageService binding supplies.
	 */
	private final Provider<IMcSendMessageService> mcSendMessageServiceProvider;

	public PairConnectServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<Context> mContextProvider, Provider<PairInfo> mPairInfoProvider, Provider<IServerEngine> mServerEngineProvider, Provider<UserInfo> mUserInfoProvider, Provider<AlertInfo> mAlertInfoProvider, Provider<DeviceInfo> mDeviceInfoProvider, Provider<IMcSendMessageService> mMcSendMessageServiceProvider) {
		this.serviceThreadProvider = serviceThreadProvider;
		this.workerThreadProvider = workerThreadProvider;
		this.contextProvider = mContextProvider;
		this.pairInfoProvider = mPairInfoProvider;
		this.serverEngineProvider = mServerEngineProvider;
		this.userInfoProvider = mUserInfoProvider;
		this.alertInfoProvider = mAlertInfoProvider;
		this.deviceInfoProvider = mDeviceInfoProvider;
		this.mcSendMessageServiceProvider = mMcSendMessageServiceProvider;
	}

	@Override
	public PairConnectService get() {
		// The nine providers are queried left to right, once per call. If one throws, the later
		// ones are skipped and no service is returned.
		return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), pairInfoProvider.get(), serverEngineProvider.get(), userInfoProvider.get(), alertInfoProvider.get(), deviceInfoProvider.get(), mcSendMessageServiceProvider.get());
	}

	public static PairConnectServiceFactory create(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<Context> mContextProvider, Provider<PairInfo> mPairInfoProvider, Provider<IServerEngine> mServerEngineProvider, Provider<UserInfo> mUserInfoProvider, Provider<AlertInfo> mAlertInfoProvider, Provider<DeviceInfo> mDeviceInfoProvider, Provider<IMcSendMessageService> mMcSendMessageServiceProvider) {
		return new PairConnectServiceFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mPairInfoProvider, mServerEngineProvider, mUserInfoProvider, mAlertInfoProvider, mDeviceInfoProvider, mMcSendMessageServiceProvider);
	}

	/**
	 * Hands the values unchanged, in this exact order, to the PairConnectService constructor. A
	 * null argument is not rejected here.
	 */
	public static PairConnectService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Context mContext, PairInfo mPairInfo, IServerEngine mServerEngine, UserInfo mUserInfo, AlertInfo mAlertInfo, DeviceInfo mDeviceInfo, IMcSendMessageService mMcSendMessageService) {
		return new PairConnectService(serviceThread, workerThread, mContext, mPairInfo, mServerEngine, mUserInfo, mAlertInfo, mDeviceInfo, mMcSendMessageService);
	}
}
