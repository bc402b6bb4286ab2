/*
 * Maps integer codes to performance categories: network, CPU or memory.
 */
package com.fenranor.maxme.model;

public enum MaxPerformanceType {
    UNKNOWN(0),
    NETWORK(1),
    CPU(2),
    MEMORY(3);

    private int value;

    private MaxPerformanceType(int index) {
        this.value = index;
    }

    /**
     * Zero and unmatched codes give UNKNOWN.
     */
    public static MaxPerformanceType getEnum(int index) {
        switch (index) {
            case 1:
                return NETWORK;
            case 2:
                return CPU;
            case 3:
                return MEMORY;
            default:
                return UNKNOWN;
        }
    }
}
