/*
 * Supplies the white-board open flag of a MeetingInfo as a Boolean binding; get() reads the
 * module's current value each time.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;

public final class MeetingInfo_IsOpenWhiteBoardEnableFactory implements Factory<Boolean> {
    private final MeetingInfo module;

    public MeetingInfo_IsOpenWhiteBoardEnableFactory(MeetingInfo module) {
        this.module = module;
    }

    @Override
    public Boolean get() {
        return isOpenWhiteBoardEnable(module);
    }

    public static MeetingInfo_IsOpenWhiteBoardEnableFactory create(MeetingInfo module) {
        return new MeetingInfo_IsOpenWhiteBoardEnableFactory(module);
    }

    /**
     * Primitive return type, so get() never hands out null.
     */
    public static boolean isOpenWhiteBoardEnable(MeetingInfo instance) {
        return instance.isOpenWhiteBoardEnable();
    }
}
