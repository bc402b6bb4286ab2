/*
 * Supplies the mark-enable flag of a MeetingInfo as a Boolean binding, calling isMarkEnable on the
 * held module whenever get() runs.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;

public final class MeetingInfo_IsMarkEnableFactory implements Factory<Boolean> {
    private final MeetingInfo module;

    public MeetingInfo_IsMarkEnableFactory(MeetingInfo module) {
        this.module = module;
    }

    @Override
    public Boolean get() {
        return isMarkEnable(module);
    }

    public static MeetingInfo_IsMarkEnableFactory create(MeetingInfo module) {
        return new MeetingInfo_IsMarkEnableFactory(module);
    }

    /**
     * Lets callers read the flag from any instance without building a factory first.
     */
    public static boolean isMarkEnable(MeetingInfo instance) {
        return instance.isMarkEnable();
    }
}
