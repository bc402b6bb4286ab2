/*
 * Supplies the NetInfo module's Boolean availability stream through Dagger's Factory interface.
 * get() passes the module kept since construction to the static helper, so every call returns
 * whatever stream the module gives at that moment.
 */
package com.evrebex.captain.fenranor.model.netinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class NetInfo_ProvideNetworkAvailableObservable$app_releaseFactory implements Factory<Observable<Boolean>> {
    private final NetInfo module;

    public NetInfo_ProvideNetworkAvailableObservable$app_releaseFactory(NetInfo netInfo) {
        this.module = netInfo;
    }

    @Override
    public Observable<Boolean> get() {
        return provideNetworkAvailableObservable$app_release(this.module);
    }

    public static NetInfo_ProvideNetworkAvailableObservable$app_releaseFactory create(NetInfo netInfo) {
        return new NetInfo_ProvideNetworkAvailableObservable$app_releaseFactory(netInfo);
    }

    /**
     * A null stream from the module fails fast here with NullPointerException, so callers never
     * see null.
     */
    public static Observable<Boolean> provideNetworkAvailableObservable$app_release(NetInfo netInfo) {
        return Preconditions.checkNotNullFromProvides(netInfo.provideNetworkAvailableObservable$app_release());
    }
}
