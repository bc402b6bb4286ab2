/*
 * Maps integer codes, starting at 1, to meeting roles.
 */
package com.fenranor.maxme.model;

public enum MaxRoleType {
    ROLE_ORGANIZER(1),  ///organizer
    ROLE_HOST(2),   ///host
    ROLE_VIEWER(3);

    private int value;

    private MaxRoleType(int index) {
        this.value = index;
    }

    /**
     * The default is ROLE_VIEWER, so 3 and any unmatched value, including 0, mean viewer.
     */
    public static MaxRoleType getEnum(int index) {
        switch (index) {
            case 1:
                return ROLE_ORGANIZER;
            case 2:
                return ROLE_HOST;
            default:
                return ROLE_VIEWER;
        }
    }
}
