/*
 * Provides the rejoining Observable from a MeetingInfo; each get() call asks the held module for
 * the stream and passes it on once it is known to be non-null.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_IsRejoiningObservableFactory implements Factory<Observable<Boolean>> {
    private final MeetingInfo module;

    public MeetingInfo_IsRejoiningObservableFactory(MeetingInfo module) {
        this.module = module;
    }

    @Override
    public Observable<Boolean> get() {
        return isRejoiningObservable(module);
    }

    public static MeetingInfo_IsRejoiningObservableFactory create(MeetingInfo module) {
        return new MeetingInfo_IsRejoiningObservableFactory(module);
    }

    /**
     * Throws NullPointerException through checkNotNullFromProvides if isRejoiningObservable
     * returns null.
     */
    public static Observable<Boolean> isRejoiningObservable(MeetingInfo instance) {
        return Preconditions.checkNotNullFromProvides(instance.isRejoiningObservable());
    }
}
