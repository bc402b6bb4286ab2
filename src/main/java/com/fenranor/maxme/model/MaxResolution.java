/*
 * Maps integer codes to video resolution presets.
 */
package com.fenranor.maxme.model;

/**
 * Codes are ordered steps, not pixel heights. For example, 3 means RESOLUTION_720.
 */
public enum MaxResolution {
    RESOLUTION_AUTO(0), //    Auto
    RESOLUTION_180(1), //    180P
    RESOLUTION_360(2), //    360P
    RESOLUTION_720(3), //    720P
    RESOLUTION_1080(4); //    1080P

    private int value;

    private MaxResolution(int index) {
        this.value = index;
    }

    /**
     * Zero and any code outside 1 to 4 give RESOLUTION_AUTO.
     */
    public static MaxResolution getEnum(int index) {
        switch (index) {
            case 1:
                return RESOLUTION_180;
            case 2:
                return RESOLUTION_360;
            case 3:
                return RESOLUTION_720;
            case 4:
                return RESOLUTION_1080;
            default:
                return RESOLUTION_AUTO;
        }
    }
}
