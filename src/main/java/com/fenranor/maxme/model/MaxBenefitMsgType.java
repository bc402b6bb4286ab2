/*
 * Maps integer codes for benefit messages to enum constants.
 */
package com.fenranor.maxme.model;

public enum MaxBenefitMsgType {
    INVITATION_FAILED(0),
    EXPIRED(1),
    WILL_EXPIRED(2),
    COUNT(3);

    private int value;

    private MaxBenefitMsgType(int index) {
        this.value = index;
    }

    /**
     * Any index outside 0 to 2, including negatives, maps to COUNT.
     */
    public static MaxBenefitMsgType getEnum(int index) {
        switch (index) {
            case 0:
                return INVITATION_FAILED;
            case 1:
                return EXPIRED;
            case 2:
                return WILL_EXPIRED;
            default:
                return COUNT;
        }
    }
}
