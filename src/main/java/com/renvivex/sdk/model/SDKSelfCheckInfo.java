/*
 * Holds six self-check status codes as ints: power, PC, Android slot, DVD, internal and touch.
 * They can be set one by one or unpacked from a byte array.
 */
package com.renvivex.sdk.model;

public class SDKSelfCheckInfo {
    private int powerState;
    private int pcState;
    private int androidSlotState;
    private int dvdState;
    private int internalState;
    private int touchState;

    public SDKSelfCheckInfo() {
    }

    /**
     * Reads bytes 0 to 5 in this fixed order. A shorter array throws
     * ArrayIndexOutOfBoundsException, a null array throws NullPointerException, and any extra
     * bytes are ignored. Each byte is sign-extended, so 0xFF becomes -1, not 255.
     */
    public SDKSelfCheckInfo(byte[] bytes) {
        powerState = bytes[0];
        pcState = bytes[1];
        androidSlotState = bytes[2];
        dvdState = bytes[3];
        internalState = bytes[4];
        touchState = bytes[5];
    }

    public int getPcState() {
        return pcState;
    }

    public int getPowerState() {
        return powerState;
    }

    public int getDVDState() {
        return dvdState;
    }

    public int getAndroidSlotState() {
        return androidSlotState;
    }

    public int getInternalState() {
        return internalState;
    }

    public int getTouchState() {
        return touchState;
    }

    public void setPcState(int pc) {
        pcState = pc;
    }

    public void setPowerState(int power) {
        powerState = power;
    }

    public void setDVDState(int dvd) {
        dvdState = dvd;
    }

    public void setAndroidSlotState(int slot) {
        androidSlotState = slot;
    }

    public void setInternalState(int internal) {
        internalState = internal;
    }

    public void setTouchState(int touch) {
        touchState = touch;
    }
}
