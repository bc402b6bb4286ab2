/*
 * Stand-in for libMaxMEJNI's devices (com.fenranor.maxme.nativeimp.DeviceJNI), see MaxMEStandIn:
 * this machine has no camera, microphone or speaker for the engine, so the lists are empty and
 * opening or switching a device fails; an audio file plays only if it exists.
 */
package com.fenranor.maxme.shadows;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "com.fenranor.maxme.nativeimp.DeviceJNI", isInAndroidSdk = false)
public class ShadowDeviceJNI {

    static String playingFile;
    static boolean orientationLocked;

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
        return new String[0];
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
        // -1 is the camera type the app reads as an unknown device.
        return -1;
    }

    @Implementation
    protected boolean tryOpenCamera() {
        return false;
    }

    @Implementation
    protected Object switchCamera(int index) {
        return MaxMEStandIn.ret(MaxMEStandIn.NO_DEVICE, "no camera " + index);
    }

    @Implementation
    protected boolean closeCamera() {
        return false;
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
    }
}
