/*
 * Maps an integer code to a network direction: uplink or downlink.
 */
package com.fenranor.maxme.model;

public enum MaxNetworkDirection {

    NETWORK_UPLINK(0),
    NETWORK_DOWNLINK(1);


    private int value;

    private MaxNetworkDirection(int index) {
        this.value = index;
    }

    /**
     * Only 1 gives downlink; every other value reads as uplink.
     */
    public static MaxNetworkDirection getEnum(int index) {
        switch (index) {
            case 1:
                return NETWORK_DOWNLINK;
            default:
                return NETWORK_UPLINK;
        }
    }
}
