/*
 * Maps integer connection codes to connection states.
 */
package com.fenranor.maxme.model;

public enum MaxConnectionState {
    CONNECTION_CONNECT(0),
    CONNECTION_RECONNECTING(1),
    CONNECTION_DISCONNECT(2);

    private int value;

    private MaxConnectionState(int index) {
        this.value = index;
    }

    /**
     * Unmatched indexes fall back to CONNECTION_CONNECT, so an out-of-range code reads as
     * connected.
     */
    public static MaxConnectionState getEnum(int index) {
        switch (index) {
            case 1:
                return CONNECTION_RECONNECTING;
            case 2:
                return CONNECTION_DISCONNECT;
            default:
                return CONNECTION_CONNECT;
        }
    }

}
