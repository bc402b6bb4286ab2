/*
 * Exposes the NetInfo module's stream of network access types as a Dagger Factory. Both get() and
 * the static helper end in the module's provider method, and the helper rejects a null result
 * before any caller receives it.
 */
package com.evrebex.captain.fenranor.model.netinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class NetInfo_ProvideNetAccessTypeObservable$app_releaseFactory implements Factory<Observable<NetInfo.NetAccessType>> {
    private final NetInfo module;

    public NetInfo_ProvideNetAccessTypeObservable$app_releaseFactory(NetInfo netInfo) {
        this.module = netInfo;
    }

    @Override
    public Observable<NetInfo.NetAccessType> get() {
        return provideNetAccessTypeObservable$app_release(this.module);
    }

    public static NetInfo_ProvideNetAccessTypeObservable$app_releaseFactory create(NetInfo netInfo) {
        return new NetInfo_ProvideNetAccessTypeObservable$app_releaseFactory(netInfo);
    }

    /**
     * Usable without a factory instance; throws NullPointerException if the module returns null,
     * because this provider is not marked nullable.
     */
    public static Observable<NetInfo.NetAccessType> provideNetAccessTypeObservable$app_release(NetInfo netInfo) {
        return Preconditions.checkNotNullFromProvides(netInfo.provideNetAccessTypeObservable$app_release());
    }
}
