/*
 * Exposes the terminal number stream of a DeviceInfo module as a Dagger Factory. get() delegates
 * to a static helper that asks the module for the stream and checks its result.
 */
package com.evrebex.captain.fenranor.model.deviceinfo;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import io.reactivex.Observable;

public final class DeviceInfo_GetTerminalNumberObservableFactory implements Factory<Observable<String>> {
    private final DeviceInfo module;

    /**
     * Nothing checks the module here, so a null one only fails later, when get() calls into it.
     */
    public DeviceInfo_GetTerminalNumberObservableFactory(DeviceInfo deviceInfo) {
        this.module = deviceInfo;
    }

    @Override
    public Observable<String> get() {
        return getTerminalNumberObservable(this.module);
    }

    public static DeviceInfo_GetTerminalNumberObservableFactory create(DeviceInfo deviceInfo) {
        return new DeviceInfo_GetTerminalNumberObservableFactory(deviceInfo);
    }

    public static Observable<String> getTerminalNumberObservable(DeviceInfo deviceInfo) {
        return Preconditions.checkNotNullFromProvides(deviceInfo.getTerminalNumberObservable());
    }
}
