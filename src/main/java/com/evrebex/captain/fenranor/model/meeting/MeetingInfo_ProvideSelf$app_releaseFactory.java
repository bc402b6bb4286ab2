/*
 * Binds the MeetingInfo returned by its own provideSelf$app_release method, so other bindings can
 * depend on the same module object; get() asks for it again on each call.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingInfo_ProvideSelf$app_releaseFactory implements Factory<MeetingInfo> {
    private final MeetingInfo module;

    public MeetingInfo_ProvideSelf$app_releaseFactory(MeetingInfo module) {
        this.module = module;
    }

    @Override
    public MeetingInfo get() {
        return provideSelf$app_release(module);
    }

    public static MeetingInfo_ProvideSelf$app_releaseFactory create(MeetingInfo module) {
        return new MeetingInfo_ProvideSelf$app_releaseFactory(module);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if provideSelf$app_release returns
     * null.
     */
    public static MeetingInfo provideSelf$app_release(MeetingInfo instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
    }
}
