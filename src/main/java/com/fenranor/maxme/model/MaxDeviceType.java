/*
 * Maps integer codes to device kinds: camera, microphone, speaker or unknown.
 */
package com.fenranor.maxme.model;

public enum MaxDeviceType {

    DEVICE_TYPE_UNKNOWN(0),
    DEVICE_TYPE_CAMERA(1),
    DEVICE_TYPE_MICROPHONE(2),
    DEVICE_TYPE_SPEAKER(3);

    private int value;

    private MaxDeviceType(int index) {
        this.value = index;
    }

    /**
     * Case 0 and the default both return DEVICE_TYPE_UNKNOWN, so unmatched codes such as 4 or -1
     * read as unknown.
     */
    public static MaxDeviceType getEnum(int index) {
        switch (index) {
            case 0:
                return DEVICE_TYPE_UNKNOWN;
            case 1:
                return DEVICE_TYPE_CAMERA;
            case 2:
                return DEVICE_TYPE_MICROPHONE;
            case 3:
                return DEVICE_TYPE_SPEAKER;
            default:
                return DEVICE_TYPE_UNKNOWN;
        }
    }
}
