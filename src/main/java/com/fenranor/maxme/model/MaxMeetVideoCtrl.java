/*
 * Maps integer codes to video control settings: resolution, frame rate or bit rate.
 */
package com.fenranor.maxme.model;

public enum MaxMeetVideoCtrl {

    MEET_NULL(0),
    MEET_SG_MAX_RESOLUTION(1),
    MEET_SG_FRAME_RATE(2),
    MEET_SG_BIT_RATE(3);

    private int value;

    private MaxMeetVideoCtrl(int index) {
        this.value = index;
    }

    /**
     * Zero and any code outside 1 to 3 give MEET_NULL.
     */
    public static MaxMeetVideoCtrl getEnum(int index) {
        switch (index) {
            case 1:
                return MEET_SG_MAX_RESOLUTION;
            case 2:
                return MEET_SG_FRAME_RATE;
            case 3:
                return MEET_SG_BIT_RATE;
            default:
                return MEET_NULL;
        }
    }

}
