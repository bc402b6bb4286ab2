/*
 * Builds UserSettingService instances for Dagger from five providers. get() resolves the service
 * executor, the worker executor, the server engine, the device info and the setting config, then
 * hands them to newInstance, which calls the constructor. create() only wraps the constructor.
 * newInstance can also be called directly by code that already holds the five values.
 */
package com.evrebex.captain.fenranor.service.user.setting;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.server.IServerEngine;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo;

import java.util.concurrent.ScheduledExecutorService;

public final class UserSettingServiceFactory implements Factory<UserSettingService> {
    /**
     * Both executor providers share one type, so only the parameter position tells the service
     * executor from the worker executor. Keep the order in the constructor, create and newInstance
     * aligned, or the two executors swap with no compile error.
     */
    private final Provider<ScheduledExecutorService> serviceThreadProvider;
    private final Provider<ScheduledExecutorService> workerThreadProvider;
    private final Provider<IServerEngine> serverEngineProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<SettingConfigInfo> settingInfoProvider;

    public UserSettingServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<IServerEngine> mServerEngineProvider, Provider<DeviceInfo> mDeviceInfoProvider, Provider<SettingConfigInfo> mSettingInfoProvider) {
        this.serviceThreadProvider = serviceThreadProvider;
        this.workerThreadProvider = workerThreadProvider;
        this.serverEngineProvider = mServerEngineProvider;
        this.deviceInfoProvider = mDeviceInfoProvider;
        this.settingInfoProvider = mSettingInfoProvider;
    }

    @Override
    public UserSettingService get() {
        // Nothing is cached: each call asks every provider again, so every get() builds a new
        // UserSettingService. Whether the arguments are shared instances depends on how each
        // provider is bound.
        return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), serverEngineProvider.get(), deviceInfoProvider.get(), settingInfoProvider.get());
    }

    public static UserSettingServiceFactory create(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<IServerEngine> mServerEngineProvider, Provider<DeviceInfo> mDeviceInfoProvider, Provider<SettingConfigInfo> mSettingInfoProvider) {
        return new UserSettingServiceFactory(serviceThreadProvider, workerThreadProvider, mServerEngineProvider, mDeviceInfoProvider, mSettingInfoProvider);
    }

    public static UserSettingService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, IServerEngine mServerEngine, DeviceInfo mDeviceInfo, SettingConfigInfo mSettingInfo) {
        return new UserSettingService(serviceThread, workerThread, mServerEngine, mDeviceInfo, mSettingInfo);
    }
}
