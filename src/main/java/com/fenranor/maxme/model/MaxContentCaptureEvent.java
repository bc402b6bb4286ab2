/*
 * Maps integer content capture codes to an OK, temporary error or permanent error event.
 */
package com.fenranor.maxme.model;

public enum MaxContentCaptureEvent {
    CONTENT_CAPTURE_EVENT_OK(0),  /// normal event
    CONTENT_CAPTURE_EVENT_ERROR_TEMPORARY(1),    /// temporary error
    CONTENT_CAPTURE_EVENT_ERROR_PERMANENT(2);   /// permanent error

    private int value;

    private MaxContentCaptureEvent(int index) {
        this.value = index;
    }

    /**
     * Zero and any unmatched code give CONTENT_CAPTURE_EVENT_OK, so an unknown code is never
     * reported as an error.
     */
    public static MaxContentCaptureEvent getEnum(int index) {
        switch (index) {
            case 1:
                return CONTENT_CAPTURE_EVENT_ERROR_TEMPORARY;
            case 2:
                return CONTENT_CAPTURE_EVENT_ERROR_PERMANENT;
            default:
                return CONTENT_CAPTURE_EVENT_OK;
        }

    }
}
