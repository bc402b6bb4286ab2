/*
 * Supplies the mark set-option flag of a MeetingInfo as a Boolean binding; each get() reads it
 * from the module given at construction.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;

public final class MeetingInfo_IsMarkSetOptionEnableFactory implements Factory<Boolean> {
    private final MeetingInfo module;

    public MeetingInfo_IsMarkSetOptionEnableFactory(MeetingInfo module) {
        this.module = module;
    }

    @Override
    public Boolean get() {
        return isMarkSetOptionEnable(module);
    }

    public static MeetingInfo_IsMarkSetOptionEnableFactory create(MeetingInfo module) {
        return new MeetingInfo_IsMarkSetOptionEnableFactory(module);
    }

    /**
     * The primitive result is boxed by get(), so it is never null.
     */
    public static boolean isMarkSetOptionEnable(MeetingInfo instance) {
        return instance.isMarkSetOptionEnable();
    }
}
