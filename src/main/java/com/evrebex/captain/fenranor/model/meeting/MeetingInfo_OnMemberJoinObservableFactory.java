/*
 * Provides the member-join Observable of MeetingMember values from a MeetingInfo; get() asks the
 * held module for the stream each time and passes it on unchanged once it is confirmed non-null.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_OnMemberJoinObservableFactory implements Factory<Observable<MeetingMember>> {
    private final MeetingInfo module;

    public MeetingInfo_OnMemberJoinObservableFactory(MeetingInfo module) {
        this.module = module;
    }

    @Override
    public Observable<MeetingMember> get() {
        return onMemberJoinObservable(module);
    }

    public static MeetingInfo_OnMemberJoinObservableFactory create(MeetingInfo module) {
        return new MeetingInfo_OnMemberJoinObservableFactory(module);
    }

    /**
     * A null from onMemberJoinObservable makes checkNotNullFromProvides throw NullPointerException
     * instead of returning it.
     */
    public static Observable<MeetingMember> onMemberJoinObservable(MeetingInfo instance) {
        return Preconditions.checkNotNullFromProvides(instance.onMemberJoinObservable());
    }
}
