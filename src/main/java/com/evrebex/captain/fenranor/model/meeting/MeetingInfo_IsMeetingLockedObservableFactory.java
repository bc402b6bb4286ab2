/*
 * Provides the meeting-locked Observable from a MeetingInfo; get() fetches the stream from the
 * held module on every call and checks only that it is present.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_IsMeetingLockedObservableFactory implements Factory<Observable<Boolean>> {
    private final MeetingInfo module;

    public MeetingInfo_IsMeetingLockedObservableFactory(MeetingInfo module) {
        this.module = module;
    }

    @Override
    public Observable<Boolean> get() {
        return isMeetingLockedObservable(module);
    }

    public static MeetingInfo_IsMeetingLockedObservableFactory create(MeetingInfo module) {
        return new MeetingInfo_IsMeetingLockedObservableFactory(module);
    }

    /**
     * Throws NullPointerException through checkNotNullFromProvides when isMeetingLockedObservable
     * returns null, so a missing stream fails here rather than at subscription.
     */
    public static Observable<Boolean> isMeetingLockedObservable(MeetingInfo instance) {
        return Preconditions.checkNotNullFromProvides(instance.isMeetingLockedObservable());
    }
}
