package com.synevel.screenshare.api.contract;

/**
 * Touch-back state of a session and the receiver's PIN code.
 */
public interface StatusApi {
    boolean getTouchBackStatus(String sessionId);

    boolean setTouchBackStatus(String sessionId, boolean open);

    void showPinCodeIfNotDisable();

    void dismissPinCode();

    boolean isPinCodeShowing();
}
