/*
 * Provides the meeting-voting Boolean Observable from a MeetingVoteInfo; each get() asks the held
 * module for the stream and returns it unchanged once it is confirmed non-null.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingVoteInfo_GetMeetingVotingObservableFactory implements Factory<Observable<Boolean>> {
    private final MeetingVoteInfo module;

    public MeetingVoteInfo_GetMeetingVotingObservableFactory(MeetingVoteInfo module) {
        this.module = module;
    }

    @Override
    public Observable<Boolean> get() {
        return getMeetingVotingObservable(module);
    }

    public static MeetingVoteInfo_GetMeetingVotingObservableFactory create(MeetingVoteInfo module) {
        return new MeetingVoteInfo_GetMeetingVotingObservableFactory(module);
    }

    /**
     * Throws NullPointerException through checkNotNullFromProvides if getMeetingVotingObservable
     * returns null.
     */
    public static Observable<Boolean> getMeetingVotingObservable(MeetingVoteInfo instance) {
        return Preconditions.checkNotNullFromProvides(instance.getMeetingVotingObservable());
    }
}
