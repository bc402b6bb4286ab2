/*
 * Exposes the local hands-up state of a MeetingInfo as a Boolean binding; get() passes the held
 * module to the static reader each time, so each call sees the current state.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;

public final class MeetingInfo_IsLocalHandsUpFactory implements Factory<Boolean> {
    private final MeetingInfo module;

    public MeetingInfo_IsLocalHandsUpFactory(MeetingInfo module) {
        this.module = module;
    }

    @Override
    public Boolean get() {
        return isLocalHandsUp(module);
    }

    public static MeetingInfo_IsLocalHandsUpFactory create(MeetingInfo module) {
        return new MeetingInfo_IsLocalHandsUpFactory(module);
    }

    /**
     * Primitive return type, so the boxed result is never null.
     */
    public static boolean isLocalHandsUp(MeetingInfo instance) {
        return instance.isLocalHandsUp();
    }
}
