/*
 * Provides the SignInInfo Observable from a MeetingSignInfo; get() requests the stream from the
 * held module each time and returns it after confirming it is not null.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingSignInfo_GetSignInInfoObservableFactory implements Factory<Observable<SignInInfo>> {
    private final MeetingSignInfo module;

    public MeetingSignInfo_GetSignInInfoObservableFactory(MeetingSignInfo module) {
        this.module = module;
    }

    @Override
    public Observable<SignInInfo> get() {
        return getSignInInfoObservable(module);
    }

    public static MeetingSignInfo_GetSignInInfoObservableFactory create(MeetingSignInfo module) {
        return new MeetingSignInfo_GetSignInInfoObservableFactory(module);
    }

    /**
     * A null from getSignInInfoObservable makes checkNotNullFromProvides throw
     * NullPointerException.
     */
    public static Observable<SignInInfo> getSignInInfoObservable(MeetingSignInfo instance) {
        return Preconditions.checkNotNullFromProvides(instance.getSignInInfoObservable());
    }
}
