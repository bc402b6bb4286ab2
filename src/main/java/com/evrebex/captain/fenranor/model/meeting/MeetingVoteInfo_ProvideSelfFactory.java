package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.c_2;
import dagger.internal.f_2;

/**
 * Same pattern as the sign-in ProvideSelf factory: the dependency value is provideSelf()'s result,
 * read anew on every get().
 */
public final class MeetingVoteInfo_ProvideSelfFactory implements c_2<MeetingVoteInfo> {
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

    public static MeetingVoteInfo provideSelf(MeetingVoteInfo instance) {
        return f_2.e(instance.provideSelf());
    }
}
