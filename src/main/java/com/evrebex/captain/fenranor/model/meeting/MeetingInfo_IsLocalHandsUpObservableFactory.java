/*
 * Provides the local hands-up Observable from a MeetingInfo; get() asks the held module for the
 * stream on each call and passes it through unchanged once it is known to be non-null.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_IsLocalHandsUpObservableFactory implements Factory<Observable<Boolean>> {
    private final MeetingInfo module;

    public MeetingInfo_IsLocalHandsUpObservableFactory(MeetingInfo module) {
        this.module = module;
    }

    @Override
    public Observable<Boolean> get() {
        return isLocalHandsUpObservable(module);
    }

    public static MeetingInfo_IsLocalHandsUpObservableFactory create(MeetingInfo module) {
        return new MeetingInfo_IsLocalHandsUpObservableFactory(module);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if isLocalHandsUpObservable returns
     * null, so consumers never receive a null stream.
     */
    public static Observable<Boolean> isLocalHandsUpObservable(MeetingInfo instance) {
        return Preconditions.checkNotNullFromProvides(instance.isLocalHandsUpObservable());
    }
}
