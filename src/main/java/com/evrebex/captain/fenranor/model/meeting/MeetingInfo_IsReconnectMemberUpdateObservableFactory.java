/*
 * Provides the reconnect member-update Observable from a MeetingInfo; get() requests the stream
 * from the held module on every call and returns it only after confirming it is not null.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_IsReconnectMemberUpdateObservableFactory implements Factory<Observable<Boolean>> {
    private final MeetingInfo module;

    public MeetingInfo_IsReconnectMemberUpdateObservableFactory(MeetingInfo module) {
        this.module = module;
    }

    @Override
    public Observable<Boolean> get() {
        return isReconnectMemberUpdateObservable(module);
    }

    public static MeetingInfo_IsReconnectMemberUpdateObservableFactory create(MeetingInfo module) {
        return new MeetingInfo_IsReconnectMemberUpdateObservableFactory(module);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException when isReconnectMemberUpdateObservable
     * returns null, so the binding never yields a null stream.
     */
    public static Observable<Boolean> isReconnectMemberUpdateObservable(MeetingInfo instance) {
        return Preconditions.checkNotNullFromProvides(instance.isReconnectMemberUpdateObservable());
    }
}
