/*
 * Maps integer codes to live broadcast states.
 */
package com.fenranor.maxme.model;

public enum MaxLiveState {
    LIVE_STATE_UNDEF(-1),    /// undefine
    LIVE_STATE_NONE(0),    /// not live at all
    LIVE_STATE_START(1),    /// live started
    LIVE_STATE_STOP(2);     /// live ended

    private int value;

    private MaxLiveState(int index) {
        this.value = index;
    }

    /**
     * -1 has no case of its own; it and every other unmatched value reach LIVE_STATE_UNDEF through
     * the default.
     */
    public static MaxLiveState getEnum(int index) {
        switch (index) {
            case 0:
                return LIVE_STATE_NONE;
            case 1:
                return LIVE_STATE_START;
            case 2:
                return LIVE_STATE_STOP;
            default:
                return LIVE_STATE_UNDEF;
        }
    }
}
