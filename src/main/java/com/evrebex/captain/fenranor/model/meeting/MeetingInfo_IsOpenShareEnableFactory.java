/*
 * Supplies the open-share flag of a MeetingInfo as a Boolean binding, reading it from the held
 * module on each get() call.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;

public final class MeetingInfo_IsOpenShareEnableFactory implements Factory<Boolean> {
    private final MeetingInfo module;

    public MeetingInfo_IsOpenShareEnableFactory(MeetingInfo module) {
        this.module = module;
    }

    @Override
    public Boolean get() {
        return isOpenShareEnable(module);
    }

    public static MeetingInfo_IsOpenShareEnableFactory create(MeetingInfo module) {
        return new MeetingInfo_IsOpenShareEnableFactory(module);
    }

    /**
     * Static reader usable with any instance; its primitive result cannot be null.
     */
    public static boolean isOpenShareEnable(MeetingInfo instance) {
        return instance.isOpenShareEnable();
    }
}
