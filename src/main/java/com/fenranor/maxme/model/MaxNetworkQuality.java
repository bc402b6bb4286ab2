/*
 * Maps integer codes to network quality levels.
 */
package com.fenranor.maxme.model;

/**
 * Codes rise as quality falls, from 1 for excellent to 5 for very bad, with 0 reserved for
 * unknown.
 */
public enum MaxNetworkQuality {
    QUALITY_UNKNOWN(0),    /// quality undefine
    QUALITY_EXCELLENT(1),    /// quality excellent
    QUALITY_GOOD(2),    /// quality good
    QUALITY_POOR(3),    /// quality poor
    QUALITY_BAD(4),     /// quality bad
    QUALITY_VBAD(5);    /// quality very bad

    private int value;

    private MaxNetworkQuality(int index) {
        this.value = index;
    }

    /**
     * Zero and any code outside 1 to 5 give QUALITY_UNKNOWN. For example, 6 does not become very
     * bad.
     */
    public static MaxNetworkQuality getEnum(int index) {
        switch (index) {
            case 1:
                return QUALITY_EXCELLENT;
            case 2:
                return QUALITY_GOOD;
            case 3:
                return QUALITY_POOR;
            case 4:
                return QUALITY_BAD;
            case 5:
                return QUALITY_VBAD;
            default:
                return QUALITY_UNKNOWN;
        }
    }
}
