/*
 * Converts an integer connection-quality level into an enum. Codes 1 to 5 map to VERY_BAD through
 * VERY_GOOD, matching their ordinals; anything else, such as 0 or 6, gives UNKNOWN.
 */
package com.synevel.screenshare.api.type;

public enum TcpQualityType {
    UNKNOWN,
    VERY_BAD,
    BAD,
    NORMAL,
    GOOD,
    VERY_GOOD;

    public static TcpQualityType getType(int type) {
        switch (type) {
            case 1:
                return VERY_BAD;
            case 2:
                return BAD;
            case 3:
                return NORMAL;
            case 4:
                return GOOD;
            case 5:
                return VERY_GOOD;
            default:
                return UNKNOWN;
        }
    }
}
