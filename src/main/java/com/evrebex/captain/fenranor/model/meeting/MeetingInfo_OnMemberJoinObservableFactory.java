package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.c_2;
import dagger.internal.f_2;

import io.reactivex.Observable;

/**
 * Items are MeetingMember objects; get() is not memoized here, so two calls to it make two calls
 * into onMemberJoinObservable().
 */
public final class MeetingInfo_OnMemberJoinObservableFactory implements c_2<Observable<MeetingMember>> {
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

    public static Observable<MeetingMember> onMemberJoinObservable(MeetingInfo instance) {
        return f_2.e(instance.onMemberJoinObservable());
    }
}
