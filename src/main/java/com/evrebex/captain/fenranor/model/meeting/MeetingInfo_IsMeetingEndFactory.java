/*
 * Provides the meeting-end flag of a MeetingInfo as a Boolean binding, delegating each get() to
 * isMeetingEnd on the held module.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;

public final class MeetingInfo_IsMeetingEndFactory implements Factory<Boolean> {
    private final MeetingInfo module;

    public MeetingInfo_IsMeetingEndFactory(MeetingInfo module) {
        this.module = module;
    }

    @Override
    public Boolean get() {
        return isMeetingEnd(module);
    }

    public static MeetingInfo_IsMeetingEndFactory create(MeetingInfo module) {
        return new MeetingInfo_IsMeetingEndFactory(module);
    }

    /**
     * No null check, because a primitive boolean cannot be null.
     */
    public static boolean isMeetingEnd(MeetingInfo instance) {
        return instance.isMeetingEnd();
    }
}
