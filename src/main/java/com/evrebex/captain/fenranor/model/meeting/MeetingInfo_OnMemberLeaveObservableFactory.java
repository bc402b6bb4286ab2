/*
 * Provides the member-leave Observable of MeetingMember values from a MeetingInfo; each get() call
 * reads the stream from the held module and checks that it is present.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_OnMemberLeaveObservableFactory implements Factory<Observable<MeetingMember>> {
    private final MeetingInfo module;

    public MeetingInfo_OnMemberLeaveObservableFactory(MeetingInfo module) {
        this.module = module;
    }

    @Override
    public Observable<MeetingMember> get() {
        return onMemberLeaveObservable(module);
    }

    public static MeetingInfo_OnMemberLeaveObservableFactory create(MeetingInfo module) {
        return new MeetingInfo_OnMemberLeaveObservableFactory(module);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if onMemberLeaveObservable returns
     * null.
     */
    public static Observable<MeetingMember> onMemberLeaveObservable(MeetingInfo instance) {
        return Preconditions.checkNotNullFromProvides(instance.onMemberLeaveObservable());
    }
}
