/*
 * Supplies the company asset stream to Dagger by asking the bound DeviceInfo module for it on each
 * get() call. The class caches nothing, so every call returns whatever the module hands back at
 * that moment.
 */
package com.evrebex.captain.fenranor.model.deviceinfo;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.call.model.CompanyAsset;

import io.reactivex.Observable;

public final class DeviceInfo_GetCompanyAssetObservableFactory implements Factory<Observable<CompanyAsset>> {
    private final DeviceInfo module;

    public DeviceInfo_GetCompanyAssetObservableFactory(DeviceInfo deviceInfo) {
        this.module = deviceInfo;
    }

    @Override
    public Observable<CompanyAsset> get() {
        return getCompanyAssetObservable(this.module);
    }

    public static DeviceInfo_GetCompanyAssetObservableFactory create(DeviceInfo deviceInfo) {
        return new DeviceInfo_GetCompanyAssetObservableFactory(deviceInfo);
    }

    public static Observable<CompanyAsset> getCompanyAssetObservable(DeviceInfo deviceInfo) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null
        // instead of an Observable.
        return Preconditions.checkNotNullFromProvides(deviceInfo.getCompanyAssetObservable());
    }
}
