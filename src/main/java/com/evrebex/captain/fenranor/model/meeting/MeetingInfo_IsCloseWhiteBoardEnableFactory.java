/*
 * Supplies the white-board close flag from a MeetingInfo instance as a Boolean binding, reading it
 * again on every get() call instead of caching it.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;

public final class MeetingInfo_IsCloseWhiteBoardEnableFactory implements Factory<Boolean> {
    private final MeetingInfo module;

    public MeetingInfo_IsCloseWhiteBoardEnableFactory(MeetingInfo module) {
        this.module = module;
    }

    @Override
    public Boolean get() {
        return isCloseWhiteBoardEnable(module);
    }

    public static MeetingInfo_IsCloseWhiteBoardEnableFactory create(MeetingInfo module) {
        return new MeetingInfo_IsCloseWhiteBoardEnableFactory(module);
    }

    /**
     * Returns a primitive, so the value get() boxes can never be null and needs no null check.
     */
    public static boolean isCloseWhiteBoardEnable(MeetingInfo instance) {
        return instance.isCloseWhiteBoardEnable();
    }
}
