/*
 * Supplies an Observable of controller lists to Dagger: get() forwards to the static
 * getConnectedControllersObservable, which asks the PairInfo module afresh each time.
 */
package com.evrebex.captain.fenranor.model.pair;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import java.util.List;

public final class PairInfo_GetConnectedControllersObservableFactory implements Factory<Observable<List<ControllerInfo>>> {
    private final PairInfo module;

    public PairInfo_GetConnectedControllersObservableFactory(PairInfo module) {
        this.module = module;
    }

    @Override
    public Observable<List<ControllerInfo>> get() {
        return getConnectedControllersObservable(module);
    }

    public static PairInfo_GetConnectedControllersObservableFactory create(PairInfo module) {
        return new PairInfo_GetConnectedControllersObservableFactory(module);
    }

    public static Observable<List<ControllerInfo>> getConnectedControllersObservable(PairInfo instance) {
        // checkNotNullFromProvides rejects a null Observable with a NullPointerException instead
        // of injecting null, so even a stream that emits nothing has to be a real Observable.
        return Preconditions.checkNotNullFromProvides(instance.getConnectedControllersObservable());
    }
}
