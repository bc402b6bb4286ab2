/*
 * Provides the controller-name-update Observable of ControllerInfo for injection, reading it from
 * the stored PairInfo on each get() through the static helper, which can also be called directly
 * with any PairInfo.
 */
package com.evrebex.captain.fenranor.model.pair;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class PairInfo_GetControllerNameUpdateObservableFactory implements Factory<Observable<ControllerInfo>> {
    private final PairInfo module;

    public PairInfo_GetControllerNameUpdateObservableFactory(PairInfo module) {
        this.module = module;
    }

    @Override
    public Observable<ControllerInfo> get() {
        return getControllerNameUpdateObservable(module);
    }

    public static PairInfo_GetControllerNameUpdateObservableFactory create(PairInfo module) {
        return new PairInfo_GetControllerNameUpdateObservableFactory(module);
    }

    public static Observable<ControllerInfo> getControllerNameUpdateObservable(PairInfo instance) {
        // The call fails with a NullPointerException when the module yields null.
        return Preconditions.checkNotNullFromProvides(instance.getControllerNameUpdateObservable());
    }
}
