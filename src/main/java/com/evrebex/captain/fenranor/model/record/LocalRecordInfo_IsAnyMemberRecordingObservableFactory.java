/*
 * Supplies the Boolean Observable for whether any member is recording, pulled from a
 * LocalRecordInfo module on every get() through the static isAnyMemberRecordingObservable.
 */
package com.evrebex.captain.fenranor.model.record;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class LocalRecordInfo_IsAnyMemberRecordingObservableFactory implements Factory<Observable<Boolean>> {
    private final LocalRecordInfo module;

    public LocalRecordInfo_IsAnyMemberRecordingObservableFactory(LocalRecordInfo module) {
        this.module = module;
    }

    @Override
    public Observable<Boolean> get() {
        return isAnyMemberRecordingObservable(module);
    }

    public static LocalRecordInfo_IsAnyMemberRecordingObservableFactory create(LocalRecordInfo module) {
        return new LocalRecordInfo_IsAnyMemberRecordingObservableFactory(module);
    }

    public static Observable<Boolean> isAnyMemberRecordingObservable(LocalRecordInfo instance) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null; the
        // Booleans the stream later emits are not checked here.
        return Preconditions.checkNotNullFromProvides(instance.isAnyMemberRecordingObservable());
    }
}
