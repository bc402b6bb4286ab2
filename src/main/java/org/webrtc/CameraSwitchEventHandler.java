package org.webrtc;

/**
 * Handle camera switch event by sending them to the JNI and propagate call
 * down to the native side.
 */
public class CameraSwitchEventHandler implements  CameraVideoCapturer.CameraSwitchHandler {
    /**
     * Handle fixed at construction and sent with each switch callback.
     */
    private long mNativeSource;

    public CameraSwitchEventHandler(long nativeSource) {
        mNativeSource = nativeSource;
    }

    @Override
    public void onCameraSwitchDone(boolean isFrontCamera) {
        nativeOnCameraSwitchDone(mNativeSource, isFrontCamera);
    }

    @Override
    public void onCameraSwitchError(String errorDescription) {
        nativeOnCameraSwitchError(mNativeSource, errorDescription);
    }

    /**
     * Declared with Boolean, so the primitive flag is autoboxed before crossing to native code.
     */
    private native void nativeOnCameraSwitchDone(long source, Boolean isFrontCamera);
    private native void nativeOnCameraSwitchError(long source, String errorDescription);
}
