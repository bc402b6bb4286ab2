package com.evrebex.captain.fenranor.model.deviceinfo;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DeviceInfo_ProvideSelf$app_releaseFactory implements Factory<DeviceInfo> {
    private final DeviceInfo module;

    public DeviceInfo_ProvideSelf$app_releaseFactory(DeviceInfo deviceInfo) {
        this.module = deviceInfo;
    }

    @Override
    public DeviceInfo get() {
        return provideSelf$app_release(this.module);
    }

    public static DeviceInfo_ProvideSelf$app_releaseFactory create(DeviceInfo deviceInfo) {
        return new DeviceInfo_ProvideSelf$app_releaseFactory(deviceInfo);
    }

    /**
     * The DeviceInfo handed out is whatever the module's provideSelf$app_release returns, taken
     * through Preconditions.checkNotNullFromProvides. The module field is never returned directly.
     */
    public static DeviceInfo provideSelf$app_release(DeviceInfo deviceInfo) {
        return Preconditions.checkNotNullFromProvides(deviceInfo.provideSelf$app_release());
    }
}
