/*
 * Wraps one DeviceInfo module so Dagger can obtain its terminal name stream through get().
 */
package com.evrebex.captain.fenranor.model.deviceinfo;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import io.reactivex.Observable;

public final class DeviceInfo_GetTerminalNameObservableFactory implements Factory<Observable<String>> {
    private final DeviceInfo module;

    public DeviceInfo_GetTerminalNameObservableFactory(DeviceInfo deviceInfo) {
        this.module = deviceInfo;
    }

    @Override
    public Observable<String> get() {
        // Nothing is cached here, so each call asks the module again. Whether subscribers share
        // one stream depends on what getTerminalNameObservable returns.
        return getTerminalNameObservable(this.module);
    }

    public static DeviceInfo_GetTerminalNameObservableFactory create(DeviceInfo deviceInfo) {
        return new DeviceInfo_GetTerminalNameObservableFactory(deviceInfo);
    }

    public static Observable<String> getTerminalNameObservable(DeviceInfo deviceInfo) {
        // A null from the module raises a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(deviceInfo.getTerminalNameObservable());
    }
}
