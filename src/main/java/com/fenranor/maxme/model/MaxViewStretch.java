package com.fenranor.maxme.model;

public enum MaxViewStretch
{
    VIEWSTRETCH_UNIFORM(0),       /// keep same height and width for video data
    VIEWSTRETCH_BOX(1),       /// keep same height and width for video view
    VIEWSTRETCH_UNIFORMTOFILL(2);     /// fill the video to deviceType view

    private int value;

    private MaxViewStretch(int index) {
        this.value = index;
    }

    /**
     * Codes other than 1 or 2, including negatives, return VIEWSTRETCH_UNIFORM.
     */
    public static MaxViewStretch getEnum(int index) {
        switch (index) {
            case 1:
                return VIEWSTRETCH_BOX;
            case 2:
                return VIEWSTRETCH_UNIFORMTOFILL;
            default:
                return VIEWSTRETCH_UNIFORM;
        }
    }
}
