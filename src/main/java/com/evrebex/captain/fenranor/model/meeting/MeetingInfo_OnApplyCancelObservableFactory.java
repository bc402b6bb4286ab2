/*
 * Provides the apply-cancel Observable of String values from a MeetingInfo; get() fetches the
 * stream from the held module on every call and checks that it is present.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_OnApplyCancelObservableFactory implements Factory<Observable<String>> {
    private final MeetingInfo module;

    public MeetingInfo_OnApplyCancelObservableFactory(MeetingInfo module) {
        this.module = module;
    }

    @Override
    public Observable<String> get() {
        return onApplyCancelObservable(module);
    }

    public static MeetingInfo_OnApplyCancelObservableFactory create(MeetingInfo module) {
        return new MeetingInfo_OnApplyCancelObservableFactory(module);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException when onApplyCancelObservable returns
     * null, so subscribers always get a real stream.
     */
    public static Observable<String> onApplyCancelObservable(MeetingInfo instance) {
        return Preconditions.checkNotNullFromProvides(instance.onApplyCancelObservable());
    }
}
