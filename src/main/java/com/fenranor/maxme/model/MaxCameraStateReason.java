package com.fenranor.maxme.model;

public enum MaxCameraStateReason {

    TOGGLE_CAMERA_UNKNOWN_REASON(-1),     /// The camera toggle reason unknown reason.
    TOGGLE_CAMERA_BY_OTHER(0),       /// The camera toggled by others.
    TOGGLE_CAMERA_BY_SELF(1);       /// The camera toggled by yourself.

    private MaxCameraStateReason(int index) {
        this.value = index;
    }

    private int value;

    /**
     * Both -1 and any code other than 0 or 1 return TOGGLE_CAMERA_UNKNOWN_REASON.
     */
    public static MaxCameraStateReason getEnum(int index) {
        switch (index) {
            case 0:
                return TOGGLE_CAMERA_BY_OTHER;
            case 1:
                return TOGGLE_CAMERA_BY_SELF;
            default:
                return TOGGLE_CAMERA_UNKNOWN_REASON;
        }

    }

    /**
     * Returns the code given to the constructor, e.g. 1 for TOGGLE_CAMERA_BY_SELF.
     */
    public int getValue()
    {
        return this.value;
    }

}
