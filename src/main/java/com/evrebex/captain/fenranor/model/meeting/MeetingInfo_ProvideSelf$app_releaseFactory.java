package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.c_2;
import dagger.internal.f_2;

/**
 * Makes MeetingInfo available as a dependency; the returned value comes from
 * provideSelf$app_release(), not directly from the stored field.
 */
public final class MeetingInfo_ProvideSelf$app_releaseFactory implements c_2<MeetingInfo> {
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

    public static MeetingInfo provideSelf$app_release(MeetingInfo instance) {
        return f_2.e(instance.provideSelf$app_release());
    }
}
