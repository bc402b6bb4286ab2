/*
 * Supplies the rejoining flag of a MeetingInfo as a Boolean binding, calling isRejoining on the
 * held module each time get() runs.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;

public final class MeetingInfo_IsRejoiningFactory implements Factory<Boolean> {
    private final MeetingInfo module;

    public MeetingInfo_IsRejoiningFactory(MeetingInfo module) {
        this.module = module;
    }

    @Override
    public Boolean get() {
        return isRejoining(module);
    }

    public static MeetingInfo_IsRejoiningFactory create(MeetingInfo module) {
        return new MeetingInfo_IsRejoiningFactory(module);
    }

    /**
     * Returns a primitive, so the boxed value is never null.
     */
    public static boolean isRejoining(MeetingInfo instance) {
        return instance.isRejoining();
    }
}
