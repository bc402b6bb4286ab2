/*
 * Binds the MeetingSignInfo returned by its own provideSelf method; each get() asks the held
 * module again and rejects null.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingSignInfo_ProvideSelfFactory implements Factory<MeetingSignInfo> {
    private final MeetingSignInfo module;

    public MeetingSignInfo_ProvideSelfFactory(MeetingSignInfo module) {
        this.module = module;
    }

    @Override
    public MeetingSignInfo get() {
        return provideSelf(module);
    }

    public static MeetingSignInfo_ProvideSelfFactory create(MeetingSignInfo module) {
        return new MeetingSignInfo_ProvideSelfFactory(module);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if provideSelf returns null.
     */
    public static MeetingSignInfo provideSelf(MeetingSignInfo instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideSelf());
    }
}
