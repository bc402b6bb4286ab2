package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.c_2;
import dagger.internal.f_2;

import io.reactivex.Observable;

/**
 * Items are Strings; this class never subscribes to the module's Observable, so any subscription
 * and its disposal belong to the caller.
 */
public final class MemberInfo_GetTopMemberChangeObservableFactory implements c_2<Observable<String>> {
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

    public static Observable<String> getTopMemberChangeObservable(MemberInfo instance) {
        return f_2.e(instance.getTopMemberChangeObservable());
    }
}
