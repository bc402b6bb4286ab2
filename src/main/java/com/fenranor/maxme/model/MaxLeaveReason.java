/*
 * Maps an integer code to why a participant left.
 */
package com.fenranor.maxme.model;

public enum MaxLeaveReason {
    LEAVE_NORMAL(0),
    LEAVE_BY_KICK(1);

    private int value;

    private MaxLeaveReason(int index) {
        this.value = index;
    }

    /**
     * Only 1 means kicked; any other value reads as a normal leave.
     */
    public static MaxLeaveReason getEnum(int index) {
        switch (index) {
            case 1:
                return LEAVE_BY_KICK;
            default:
                return LEAVE_NORMAL;
        }
    }
}
