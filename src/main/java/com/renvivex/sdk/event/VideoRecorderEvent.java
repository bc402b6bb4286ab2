/*
 * Groups small event types about a video recorder: state changes carrying a recorder state, key
 * presses carrying a short or long press kind, and field-less classes where the class itself is
 * the whole message. The outer class serves only as a namespace, since its constructor is private.
 */
package com.renvivex.sdk.event;

import com.renvivex.sdk.interfaces.ISDKVideoRecorderHelper;

public class VideoRecorderEvent {

    private VideoRecorderEvent() {}

    /**
     * Pairs a recorder state with a lock flag; the private no-argument constructor keeps callers
     * on the two-argument form.
     */
    public static class RecorderStateChanged {

        public ISDKVideoRecorderHelper.SDKVideoRecorderState state;

        public boolean isLocked;

        private RecorderStateChanged() {}

        public RecorderStateChanged(ISDKVideoRecorderHelper.SDKVideoRecorderState state, boolean isLocked) {
            this();
            this.state = state;
            this.isLocked = isLocked;
        }
    }

    public static class PowerStateChanged {

        public ISDKVideoRecorderHelper.SDKVideoRecorderState state;

        private PowerStateChanged() {}

        public PowerStateChanged(ISDKVideoRecorderHelper.SDKVideoRecorderState state) {
            this();
            this.state = state;
        }
    }

    /**
     * These field-less types carry no data, so a receiver tells them apart only by class.
     */
    public static class Unlock {}

    public static class Lock {}

    public static class Finish {}

    public static class Paused {}

    public static class Started {}

    public static class Booted {}

    public static class Booting {}

    public static class PowerOff {}

    public enum KeyEventType {
        SHORT_PRESS,
        LONG_PRESS
    }

    public static class LockKeyPressed {

        public KeyEventType keyEvent;

        private LockKeyPressed() {}

        public LockKeyPressed(KeyEventType keyEvent) {
            this();
            this.keyEvent = keyEvent;
        }
     }

    public static class FunctionKeyPressed {

        public KeyEventType keyEvent;

        private FunctionKeyPressed() {}

        public FunctionKeyPressed(KeyEventType keyEvent) {
            this();
            this.keyEvent = keyEvent;
        }

    }
}
