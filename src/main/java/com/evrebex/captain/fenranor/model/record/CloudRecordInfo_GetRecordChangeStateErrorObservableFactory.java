/*
 * Provides the record change-state error Observable, whose items are Integer values, from a
 * CloudRecordInfo module; get() defers to the static getRecordChangeStateErrorObservable, which
 * reads the module anew each time.
 */
package com.evrebex.captain.fenranor.model.record;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class CloudRecordInfo_GetRecordChangeStateErrorObservableFactory implements Factory<Observable<Integer>> {
    private final CloudRecordInfo module;

    public CloudRecordInfo_GetRecordChangeStateErrorObservableFactory(CloudRecordInfo module) {
        this.module = module;
    }

    @Override
    public Observable<Integer> get() {
        return getRecordChangeStateErrorObservable(module);
    }

    public static CloudRecordInfo_GetRecordChangeStateErrorObservableFactory create(CloudRecordInfo module) {
        return new CloudRecordInfo_GetRecordChangeStateErrorObservableFactory(module);
    }

    public static Observable<Integer> getRecordChangeStateErrorObservable(CloudRecordInfo instance) {
        // If the module hands back null, checkNotNullFromProvides throws a NullPointerException,
        // so every injection point receives a non-null Observable.
        return Preconditions.checkNotNullFromProvides(instance.getRecordChangeStateErrorObservable());
    }
}
