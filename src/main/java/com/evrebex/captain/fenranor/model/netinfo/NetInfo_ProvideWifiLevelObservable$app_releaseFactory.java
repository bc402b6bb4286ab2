/*
 * Provides the NetInfo module's Integer Wi-Fi level stream as a Dagger Factory. The module is
 * fixed at construction; each get() calls the static helper, which forwards to the module and
 * null-checks the result.
 */
package com.evrebex.captain.fenranor.model.netinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class NetInfo_ProvideWifiLevelObservable$app_releaseFactory implements Factory<Observable<Integer>> {
    private final NetInfo module;

    public NetInfo_ProvideWifiLevelObservable$app_releaseFactory(NetInfo netInfo) {
        this.module = netInfo;
    }

    @Override
    public Observable<Integer> get() {
        return provideWifiLevelObservable$app_release(this.module);
    }

    public static NetInfo_ProvideWifiLevelObservable$app_releaseFactory create(NetInfo netInfo) {
        return new NetInfo_ProvideWifiLevelObservable$app_releaseFactory(netInfo);
    }

    /**
     * Usable without a factory instance; a null return from the module throws
     * NullPointerException.
     */
    public static Observable<Integer> provideWifiLevelObservable$app_release(NetInfo netInfo) {
        return Preconditions.checkNotNullFromProvides(netInfo.provideWifiLevelObservable$app_release());
    }
}
