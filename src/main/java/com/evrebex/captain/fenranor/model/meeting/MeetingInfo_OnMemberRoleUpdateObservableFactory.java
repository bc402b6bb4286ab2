/*
 * Provides the role-update Observable from a MeetingInfo, emitting IMeetingEngine.RoleUpdateInfo
 * values; get() fetches the stream from the held module on every call and checks that it is
 * present.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;

import io.reactivex.Observable;

public final class MeetingInfo_OnMemberRoleUpdateObservableFactory implements Factory<Observable<IMeetingEngine.RoleUpdateInfo>> {
    private final MeetingInfo module;

    public MeetingInfo_OnMemberRoleUpdateObservableFactory(MeetingInfo module) {
        this.module = module;
    }

    @Override
    public Observable<IMeetingEngine.RoleUpdateInfo> get() {
        return onMemberRoleUpdateObservable(module);
    }

    public static MeetingInfo_OnMemberRoleUpdateObservableFactory create(MeetingInfo module) {
        return new MeetingInfo_OnMemberRoleUpdateObservableFactory(module);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException when onMemberRoleUpdateObservable
     * returns null, so injection fails at the point of providing rather than later.
     */
    public static Observable<IMeetingEngine.RoleUpdateInfo> onMemberRoleUpdateObservable(MeetingInfo instance) {
        return Preconditions.checkNotNullFromProvides(instance.onMemberRoleUpdateObservable());
    }
}
