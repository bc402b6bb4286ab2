/*
 * Maps integer codes to view patterns and exposes each code again through getValue.
 */
package com.fenranor.maxme.model;

public enum MaxMediaPattern {
    PATTERN_VIEW(0),         /// video view
    PATTERN_CONTENT_SHARE(1),    /// content share view
    PATTERN_WHITEBOARD(2);

    private int value;

    private MaxMediaPattern(int index) {
        this.value = index;
    }

    /**
     * The default is PATTERN_WHITEBOARD, so 2, negatives and large values all map to whiteboard.
     */
    public static MaxMediaPattern getEnum(int index) {
        switch (index) {
            case 0:
                return PATTERN_VIEW;
            case 1:
                return PATTERN_CONTENT_SHARE;
            default:
                return PATTERN_WHITEBOARD;
        }
    }

    /**
     * Returns the code given in the constructor.
     */
    public int getValue() {
        return this.value;
    }

}
