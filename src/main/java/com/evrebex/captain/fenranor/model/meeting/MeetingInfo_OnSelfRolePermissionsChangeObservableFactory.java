/*
 * Provides the Observable of permission-name lists for the local member's role from a MeetingInfo;
 * each get() asks the held module for the stream and returns it once it is known to be non-null.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import java.util.ArrayList;

public final class MeetingInfo_OnSelfRolePermissionsChangeObservableFactory implements Factory<Observable<ArrayList<String>>> {
    private final MeetingInfo module;

    public MeetingInfo_OnSelfRolePermissionsChangeObservableFactory(MeetingInfo module) {
        this.module = module;
    }

    @Override
    public Observable<ArrayList<String>> get() {
        return onSelfRolePermissionsChangeObservable(module);
    }

    public static MeetingInfo_OnSelfRolePermissionsChangeObservableFactory create(MeetingInfo module) {
        return new MeetingInfo_OnSelfRolePermissionsChangeObservableFactory(module);
    }

    /**
     * Throws NullPointerException through checkNotNullFromProvides if
     * onSelfRolePermissionsChangeObservable returns null.
     */
    public static Observable<ArrayList<String>> onSelfRolePermissionsChangeObservable(MeetingInfo instance) {
        return Preconditions.checkNotNullFromProvides(instance.onSelfRolePermissionsChangeObservable());
    }
}
