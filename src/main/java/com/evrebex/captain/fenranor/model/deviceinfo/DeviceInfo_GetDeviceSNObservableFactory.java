package com.evrebex.captain.fenranor.model.deviceinfo;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import io.reactivex.Observable;

public final class DeviceInfo_GetDeviceSNObservableFactory implements Factory<Observable<String>> {
    private final DeviceInfo module;

    public DeviceInfo_GetDeviceSNObservableFactory(DeviceInfo deviceInfo) {
        this.module = deviceInfo;
    }

    @Override
    public Observable<String> get() {
        return getDeviceSNObservable(this.module);
    }

    public static DeviceInfo_GetDeviceSNObservableFactory create(DeviceInfo deviceInfo) {
        return new DeviceInfo_GetDeviceSNObservableFactory(deviceInfo);
    }

    /**
     * Static so the module method can be reached without building a factory; its result passes
     * through Preconditions.checkNotNullFromProvides before being returned.
     */
    public static Observable<String> getDeviceSNObservable(DeviceInfo deviceInfo) {
        return Preconditions.checkNotNullFromProvides(deviceInfo.getDeviceSNObservable());
    }
}
