/*
 * Maps an integer to a content preference: quality or speed.
 */
package com.fenranor.maxme.model;

public enum MaxContentExperience {
    CONTENT_QUALITY_EXPERIENC(0),
    CONTENT_SPEED_EXPERIENCE(1);

    private int value;

    private MaxContentExperience(int index) {
        this.value = index;
    }

    /**
     * Only 1 selects speed; every other value selects CONTENT_QUALITY_EXPERIENC.
     */
    public static MaxContentExperience getEnum(int index) {
        switch (index) {
            case 1:
                return CONTENT_SPEED_EXPERIENCE;
            default:
                return CONTENT_QUALITY_EXPERIENC;
        }
    }
}
