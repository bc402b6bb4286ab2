/*
 * Binds the MeetingVoteInfo returned by its own provideSelf method, so other bindings can depend
 * on it; get() asks the module each time and rejects null.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingVoteInfo_ProvideSelfFactory implements Factory<MeetingVoteInfo> {
    private final MeetingVoteInfo module;

    public MeetingVoteInfo_ProvideSelfFactory(MeetingVoteInfo module) {
        this.module = module;
    }

    @Override
    public MeetingVoteInfo get() {
        return provideSelf(module);
    }

    public static MeetingVoteInfo_ProvideSelfFactory create(MeetingVoteInfo module) {
        return new MeetingVoteInfo_ProvideSelfFactory(module);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if provideSelf returns null.
     */
    public static MeetingVoteInfo provideSelf(MeetingVoteInfo instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideSelf());
    }
}
