/*
 * Maps integer codes to media kinds: video, audio or content.
 */
package com.fenranor.maxme.model;

public enum MaxMediaType {
    TYPE_VIDEO(0),
    TYPE_AUDIO(1),
    TYPE_CONTENT(2);

    private int value;

    private MaxMediaType(int index) {
        this.value = index;
    }

    /**
     * Unmatched codes fall back to TYPE_VIDEO.
     */
    public static MaxMediaType getEnum(int index) {
        switch (index) {
            case 1:
                return TYPE_AUDIO;
            case 2:
                return TYPE_CONTENT;
            default:
                return TYPE_VIDEO;
        }
    }
}
