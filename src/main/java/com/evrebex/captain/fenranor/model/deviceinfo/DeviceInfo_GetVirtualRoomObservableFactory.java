package com.evrebex.captain.fenranor.model.deviceinfo;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.call.model.VirtualRoom;

import io.reactivex.Observable;

public final class DeviceInfo_GetVirtualRoomObservableFactory implements Factory<Observable<VirtualRoom>> {
    private final DeviceInfo module;

    public DeviceInfo_GetVirtualRoomObservableFactory(DeviceInfo deviceInfo) {
        this.module = deviceInfo;
    }

    @Override
    public Observable<VirtualRoom> get() {
        return getVirtualRoomObservable(this.module);
    }

    public static DeviceInfo_GetVirtualRoomObservableFactory create(DeviceInfo deviceInfo) {
        return new DeviceInfo_GetVirtualRoomObservableFactory(deviceInfo);
    }

    /**
     * Same path as get(): the virtual room stream comes from the module and is passed through
     * Preconditions.checkNotNullFromProvides, and this class keeps no state.
     */
    public static Observable<VirtualRoom> getVirtualRoomObservable(DeviceInfo deviceInfo) {
        return Preconditions.checkNotNullFromProvides(deviceInfo.getVirtualRoomObservable());
    }
}
