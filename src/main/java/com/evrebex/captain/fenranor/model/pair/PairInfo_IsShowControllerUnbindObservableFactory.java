/*
 * Supplies a Boolean Observable named for showing the controller unbind option, taking it from the
 * held PairInfo module whenever get() is called; nothing is cached in this class.
 */
package com.evrebex.captain.fenranor.model.pair;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class PairInfo_IsShowControllerUnbindObservableFactory implements Factory<Observable<Boolean>> {
    private final PairInfo module;

    public PairInfo_IsShowControllerUnbindObservableFactory(PairInfo module) {
        this.module = module;
    }

    @Override
    public Observable<Boolean> get() {
        return isShowControllerUnbindObservable(module);
    }

    public static PairInfo_IsShowControllerUnbindObservableFactory create(PairInfo module) {
        return new PairInfo_IsShowControllerUnbindObservableFactory(module);
    }

    public static Observable<Boolean> isShowControllerUnbindObservable(PairInfo instance) {
        // checkNotNullFromProvides turns a null result into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.isShowControllerUnbindObservable());
    }
}
