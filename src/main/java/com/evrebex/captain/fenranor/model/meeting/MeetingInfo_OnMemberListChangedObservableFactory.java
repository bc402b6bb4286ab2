/*
 * Provides the member-list-changed Observable from a MeetingInfo, whose items are
 * CopyOnWriteArrayList instances of MeetingMember; get() requests the stream from the held module
 * on each call and returns it after a null check.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MeetingInfo_OnMemberListChangedObservableFactory implements Factory<Observable<CopyOnWriteArrayList<MeetingMember>>> {
    private final MeetingInfo module;

    public MeetingInfo_OnMemberListChangedObservableFactory(MeetingInfo module) {
        this.module = module;
    }

    @Override
    public Observable<CopyOnWriteArrayList<MeetingMember>> get() {
        return onMemberListChangedObservable(module);
    }

    public static MeetingInfo_OnMemberListChangedObservableFactory create(MeetingInfo module) {
        return new MeetingInfo_OnMemberListChangedObservableFactory(module);
    }

    /**
     * Passes on whatever stream the module returns, but throws NullPointerException through
     * checkNotNullFromProvides if that stream is null.
     */
    public static Observable<CopyOnWriteArrayList<MeetingMember>> onMemberListChangedObservable(MeetingInfo instance) {
        return Preconditions.checkNotNullFromProvides(instance.onMemberListChangedObservable());
    }
}
