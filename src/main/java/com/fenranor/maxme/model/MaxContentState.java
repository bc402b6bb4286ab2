/*
 * Maps integer codes to content states: none, play or pause.
 */
package com.fenranor.maxme.model;

public enum MaxContentState {
    CONTENT_STATE_NONE(0),
    CONTENT_STATE_PLAY(1),
    CONTENT_STATE_PAUSE(2);

    private int value;

    private MaxContentState(int index) {
        this.value = index;
    }

    /**
     * Values other than 1 or 2 fall back to CONTENT_STATE_NONE.
     */
    public static MaxContentState getEnum(int index) {
        switch (index) {
            case 1:
                return CONTENT_STATE_PLAY;
            case 2:
                return CONTENT_STATE_PAUSE;
            default:
                return CONTENT_STATE_NONE;
        }
    }
}
