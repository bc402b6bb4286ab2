/*
 * Wraps the OTAInfo module's Integer download-progress stream in a Dagger Factory; get() passes
 * the stored module to the static helper, which calls the module and returns its stream after a
 * null check.
 */
package com.evrebex.captain.fenranor.model.ota;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class OTAInfo_GetDownLoadProgressObservableFactory implements Factory<Observable<Integer>> {
    private final OTAInfo module;

    public OTAInfo_GetDownLoadProgressObservableFactory(OTAInfo otaInfo) {
        this.module = otaInfo;
    }

    @Override
    public Observable<Integer> get() {
        return getDownLoadProgressObservable(this.module);
    }

    public static OTAInfo_GetDownLoadProgressObservableFactory create(OTAInfo otaInfo) {
        return new OTAInfo_GetDownLoadProgressObservableFactory(otaInfo);
    }

    /**
     * A null stream from the module raises NullPointerException here.
     */
    public static Observable<Integer> getDownLoadProgressObservable(OTAInfo otaInfo) {
        return Preconditions.checkNotNullFromProvides(otaInfo.getDownLoadProgressObservable());
    }
}
