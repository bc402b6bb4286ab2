/*
 * Forwards each camera event from a CameraVideoCapturer to a matching native method, passing the
 * stored native source handle and any description or camera name. The handle is assigned only in
 * the constructor, and every callback reuses it unchanged. The Java side keeps no other state and
 * does no checking or filtering.
 */
package org.webrtc;

/**
 * Handle camera events by sending them to the JNI and propagate call
 * down to the native side.
 */
public class CameraEventHandler implements CameraVideoCapturer.CameraEventsHandler {
	/**
	 * Opaque handle to the native source, passed as the first argument of every native call below.
	 */
	private long mNativeSource;
	
	public CameraEventHandler(long nativeSource)
	{
		mNativeSource = nativeSource;
	}
	
	 @Override
    public void onCameraError(String errorDescription) {
        nativeOnCameraError(mNativeSource, errorDescription);
    }

    @Override
    public void onCameraDisconnected() {
        nativeOnCameraDisconnected(mNativeSource);
    }

    @Override
    public void onCameraFreezed(String errorDescription) {
        nativeOnCameraFreezed(mNativeSource, errorDescription);
    }

    @Override
    public void onCameraOpening(String cameraName) {
        nativeOnCameraOpening(mNativeSource, cameraName);
    }

    @Override
    public void onFirstFrameAvailable() {
        nativeOnFirstFrameAvailable(mNativeSource);
    }

    @Override
    public void onCameraClosed() {
        nativeOnCameraClosed(mNativeSource);
    }
    
    /**
     * Native methods linked through JNI, each taking the source handle first.
     */
    private native void nativeOnCameraError(long source, String errorDescription);
    private native void nativeOnCameraDisconnected(long source);
    private native void nativeOnCameraFreezed(long source, String errorDescription);
    private native void nativeOnCameraOpening(long source, String cameraId);
    private native void nativeOnFirstFrameAvailable(long source);
    private native void nativeOnCameraClosed(long source);
}
