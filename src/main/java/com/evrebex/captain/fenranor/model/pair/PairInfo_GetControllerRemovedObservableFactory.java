/*
 * Exposes to Dagger the controller-removed stream, typed as an Observable of String rather than
 * ControllerInfo, fetched from the PairInfo module each time get() runs.
 */
package com.evrebex.captain.fenranor.model.pair;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class PairInfo_GetControllerRemovedObservableFactory implements Factory<Observable<String>> {
    private final PairInfo module;

    public PairInfo_GetControllerRemovedObservableFactory(PairInfo module) {
        this.module = module;
    }

    @Override
    public Observable<String> get() {
        return getControllerRemovedObservable(module);
    }

    public static PairInfo_GetControllerRemovedObservableFactory create(PairInfo module) {
        return new PairInfo_GetControllerRemovedObservableFactory(module);
    }

    public static Observable<String> getControllerRemovedObservable(PairInfo instance) {
        // A null stream from the module ends in a NullPointerException here instead of reaching
        // the injected class.
        return Preconditions.checkNotNullFromProvides(instance.getControllerRemovedObservable());
    }
}
