/*
 * Provides the module's isDoubleDisplayObservable stream of Boolean values to Dagger. The factory
 * holds one DisplayInfo, and get() and direct callers share the same static helper.
 */
package com.evrebex.captain.fenranor.model.display;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import io.reactivex.Observable;

public final class DisplayInfo_IsDoubleDisplayObservableFactory implements Factory<Observable<Boolean>> {
    private final DisplayInfo module;

    public DisplayInfo_IsDoubleDisplayObservableFactory(DisplayInfo displayInfo) {
        this.module = displayInfo;
    }

    @Override
    public Observable<Boolean> get() {
        return isDoubleDisplayObservable(this.module);
    }

    public static DisplayInfo_IsDoubleDisplayObservableFactory create(DisplayInfo displayInfo) {
        return new DisplayInfo_IsDoubleDisplayObservableFactory(displayInfo);
    }

    public static Observable<Boolean> isDoubleDisplayObservable(DisplayInfo displayInfo) {
        // The stream itself is left untouched; only a null reference is rejected, with a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(displayInfo.isDoubleDisplayObservable());
    }
}
