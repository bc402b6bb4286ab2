/*
 * Provides the meeting-voted Boolean Observable from a MeetingVoteInfo; get() fetches the stream
 * from the held module on every call and checks that it is present before returning it.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingVoteInfo_GetMeetingVotedObservableFactory implements Factory<Observable<Boolean>> {
    private final MeetingVoteInfo module;

    public MeetingVoteInfo_GetMeetingVotedObservableFactory(MeetingVoteInfo module) {
        this.module = module;
    }

    @Override
    public Observable<Boolean> get() {
        return getMeetingVotedObservable(module);
    }

    public static MeetingVoteInfo_GetMeetingVotedObservableFactory create(MeetingVoteInfo module) {
        return new MeetingVoteInfo_GetMeetingVotedObservableFactory(module);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException when getMeetingVotedObservable returns
     * null.
     */
    public static Observable<Boolean> getMeetingVotedObservable(MeetingVoteInfo instance) {
        return Preconditions.checkNotNullFromProvides(instance.getMeetingVotedObservable());
    }
}
