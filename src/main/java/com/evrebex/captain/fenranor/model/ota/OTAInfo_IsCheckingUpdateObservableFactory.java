/*
 * Supplies the OTAInfo module's stream of Boolean pairs about update checking via Dagger's Factory
 * interface; the module is set once at construction and each get() calls the static helper with
 * it.
 */
package com.evrebex.captain.fenranor.model.ota;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import kotlin.Pair;

public final class OTAInfo_IsCheckingUpdateObservableFactory implements Factory<Observable<Pair<Boolean, Boolean>>> {
    private final OTAInfo module;

    public OTAInfo_IsCheckingUpdateObservableFactory(OTAInfo otaInfo) {
        this.module = otaInfo;
    }

    @Override
    public Observable<Pair<Boolean, Boolean>> get() {
        return isCheckingUpdateObservable(this.module);
    }

    public static OTAInfo_IsCheckingUpdateObservableFactory create(OTAInfo otaInfo) {
        return new OTAInfo_IsCheckingUpdateObservableFactory(otaInfo);
    }

    /**
     * A null stream from the module throws NullPointerException instead of being returned.
     */
    public static Observable<Pair<Boolean, Boolean>> isCheckingUpdateObservable(OTAInfo otaInfo) {
        return Preconditions.checkNotNullFromProvides(otaInfo.isCheckingUpdateObservable());
    }
}
