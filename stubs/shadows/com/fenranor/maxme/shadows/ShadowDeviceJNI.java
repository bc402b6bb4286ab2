/*
 * Stand-in for libMaxMEJNI's devices (com.fenranor.maxme.nativeimp.DeviceJNI), see MaxMEStandIn:
 * the board has one camera, its own (the one the UDI camera service describes), which the engine
 * lists, opens and switches to; no camera is in use until the app switches to one, and a switch
 * to an index that is not listed fails. There is no microphone or speaker for the engine, so their
 * lists are empty; an audio file plays only if it exists.
 */
package com.fenranor.maxme.shadows;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "com.fenranor.maxme.nativeimp.DeviceJNI", isInAndroidSdk = false)
public class ShadowDeviceJNI {

    /** The board's cameras, as the engine names them. */
    static final String[] CAMERAS = {"Camera 0"};

    static String playingFile;
    static boolean orientationLocked;
    /** The index of the camera in use, -1 for none. */
    public static int selectedCamera = -1;
    static boolean cameraOpen;

    @Implementation
    protected String[] listMicrophones() {
        return new String[0];
    }

    @Implementation
    protected String[] listSpeakers() {
        return new String[0];
    }

    @Implementation
    protected String[] listCameras() {
        return CAMERAS.clone();
    }

    @Implementation
    protected Object startLocalMicPreview() {
        return MaxMEStandIn.ret(MaxMEStandIn.NO_DEVICE, "no microphone");
    }

    @Implementation
    protected Object stopLocalMicPreview() {
        return MaxMEStandIn.ret(MaxMEStandIn.NO_DEVICE, "no microphone");
    }

    @Implementation
    protected int nativeCamereInfo() {
        // The camera in use, which the app reads as its type and its index: the board's own camera
        // is the first (0); -1, none, is the type the app reads as an unknown device.
        return selectedCamera;
    }

    @Implementation
    protected boolean tryOpenCamera() {
        cameraOpen = true;
        return true;
    }

    @Implementation
    protected Object switchCamera(int index) {
        if (index < 0 || index >= CAMERAS.length) {
            return MaxMEStandIn.ret(MaxMEStandIn.NO_DEVICE, "no camera " + index);
        }
        selectedCamera = index;
        return MaxMEStandIn.ret(MaxMEStandIn.OK, "");
    }

    @Implementation
    protected boolean closeCamera() {
        boolean wasOpen = cameraOpen;
        cameraOpen = false;
        return wasOpen;
    }

    @Implementation
    protected boolean startPlayAudioFile(String path, boolean loop) {
        if (!new File(path).isFile()) {
            return false;
        }
        playingFile = path;
        return true;
    }

    @Implementation
    protected boolean stopPlayAudioFile() {
        boolean wasPlaying = playingFile != null;
        playingFile = null;
        return wasPlaying;
    }

    @Implementation
    protected void lockCameraOrientation(boolean lock) {
        orientationLocked = lock;
    }

    @Resetter
    public static void reset() {
        playingFile = null;
        orientationLocked = false;
        selectedCamera = -1;
        cameraOpen = false;
    }
}
