/*
 * Describes one audio card by its id, whether it plays and captures, its name and whether it is
 * the current mic. Equality and hashing use the card id alone, so sets and maps treat two devices
 * with the same id as one entry.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

@SuppressWarnings("WeakerAccess")
public class SDKMicroPhoneDevice implements SDKParsable {

    public static final int SYSTEM_BUILD_IN_MIC_ID = 15;

    private int cardId;
    private boolean hasPlayback;
    private boolean hasCapture;
    private String deviceName;
    /**
     * Not set by the four-argument constructor; it stays false until setCurrentMic is called.
     */
    private boolean currentMic;

    public SDKMicroPhoneDevice() {
    }

    public SDKMicroPhoneDevice(int cardId, boolean hasPlayback, boolean hasCapture, String deviceName) {
        this.cardId = cardId;
        this.hasPlayback = hasPlayback;
        this.hasCapture = hasCapture;
        this.deviceName = deviceName;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public boolean isHasPlayback() {
        return hasPlayback;
    }

    public void setHasPlayback(boolean hasPlayback) {
        this.hasPlayback = hasPlayback;
    }

    public boolean isHasCapture() {
        return hasCapture;
    }

    public void setHasCapture(boolean hasCapture) {
        this.hasCapture = hasCapture;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isCurrentMic() {
        return currentMic;
    }

    public void setCurrentMic(boolean currentMic) {
        this.currentMic = currentMic;
    }

    @Override
    public String toString() {
        return "MicroPhoneDevice{" +
                "cardId=" + cardId +
                ", hasPlayback=" + hasPlayback +
                ", hasCapture=" + hasCapture +
                ", deviceName='" + deviceName + '\'' +
                ", isCurrentMic=" + currentMic +
                '}';
    }


    /**
     * Ignores name, flags and currentMic, so two devices with card id 3 are equal even if only one
     * is marked current. Comparing getClass() rather than using instanceof keeps subclass
     * instances unequal to this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SDKMicroPhoneDevice that = (SDKMicroPhoneDevice) o;

        return cardId == that.cardId;

    }

    /**
     * Returns the card id itself, which keeps hashing consistent with equals because equal devices
     * share that id.
     */
    @Override
    public int hashCode() {
        return cardId;
    }
}
