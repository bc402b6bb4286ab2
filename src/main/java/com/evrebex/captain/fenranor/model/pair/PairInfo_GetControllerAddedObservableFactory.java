/*
 * Gives Dagger the controller-added Observable from a PairInfo module; create and the constructor
 * only store the module, and each get() goes through the static method to fetch the stream again.
 */
package com.evrebex.captain.fenranor.model.pair;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class PairInfo_GetControllerAddedObservableFactory implements Factory<Observable<ControllerInfo>> {
    private final PairInfo module;

    public PairInfo_GetControllerAddedObservableFactory(PairInfo module) {
        this.module = module;
    }

    @Override
    public Observable<ControllerInfo> get() {
        return getControllerAddedObservable(module);
    }

    public static PairInfo_GetControllerAddedObservableFactory create(PairInfo module) {
        return new PairInfo_GetControllerAddedObservableFactory(module);
    }

    public static Observable<ControllerInfo> getControllerAddedObservable(PairInfo instance) {
        // A null from the module throws a NullPointerException at this point.
        return Preconditions.checkNotNullFromProvides(instance.getControllerAddedObservable());
    }
}
