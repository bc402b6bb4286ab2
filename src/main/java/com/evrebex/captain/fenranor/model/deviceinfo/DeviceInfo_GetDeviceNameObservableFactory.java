/*
 * Hands the device name stream from the bound DeviceInfo module to Dagger, with get() and the
 * static helper taking the same path.
 */
package com.evrebex.captain.fenranor.model.deviceinfo;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import io.reactivex.Observable;

public final class DeviceInfo_GetDeviceNameObservableFactory implements Factory<Observable<String>> {
    private final DeviceInfo module;

    public DeviceInfo_GetDeviceNameObservableFactory(DeviceInfo deviceInfo) {
        this.module = deviceInfo;
    }

    @Override
    public Observable<String> get() {
        return getDeviceNameObservable(this.module);
    }

    public static DeviceInfo_GetDeviceNameObservableFactory create(DeviceInfo deviceInfo) {
        return new DeviceInfo_GetDeviceNameObservableFactory(deviceInfo);
    }

    /**
     * Callers that already hold a module can use this without building a factory. A null from the
     * module ends in a NullPointerException rather than a null return.
     */
    public static Observable<String> getDeviceNameObservable(DeviceInfo deviceInfo) {
        return Preconditions.checkNotNullFromProvides(deviceInfo.getDeviceNameObservable());
    }
}
