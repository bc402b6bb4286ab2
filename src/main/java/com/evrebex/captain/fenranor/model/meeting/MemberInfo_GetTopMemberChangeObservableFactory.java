/*
 * Provides the top-member-change Observable of String values from a MemberInfo; get() requests the
 * stream from the held module on each call and returns it only after a null check.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MemberInfo_GetTopMemberChangeObservableFactory implements Factory<Observable<String>> {
    private final MemberInfo module;

    public MemberInfo_GetTopMemberChangeObservableFactory(MemberInfo module) {
        this.module = module;
    }

    @Override
    public Observable<String> get() {
        return getTopMemberChangeObservable(module);
    }

    public static MemberInfo_GetTopMemberChangeObservableFactory create(MemberInfo module) {
        return new MemberInfo_GetTopMemberChangeObservableFactory(module);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException when getTopMemberChangeObservable
     * returns null, so consumers always receive a real stream.
     */
    public static Observable<String> getTopMemberChangeObservable(MemberInfo instance) {
        return Preconditions.checkNotNullFromProvides(instance.getTopMemberChangeObservable());
    }
}
