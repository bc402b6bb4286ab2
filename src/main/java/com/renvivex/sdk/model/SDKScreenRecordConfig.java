/*
 * Collects the settings for a screen recording: output path, whether to capture system audio and
 * microphone audio, a volume for each, and a resolution code. The named codes are RESOLUTION_720P
 * (0) and RESOLUTION_1080P (1). Volumes start at 0 and change only through their setters, since no
 * constructor takes them.
 */
package com.renvivex.sdk.model;

public class SDKScreenRecordConfig {

    public static final int RESOLUTION_720P = 0;
    public static final int RESOLUTION_1080P = 1;

    private String path;
    private boolean recordAudio;
    private boolean recordMicrophone;
    private int systemVolume;
    private int microphoneVolume;
    /**
     * Starts at -1, which matches neither named code. It stays -1 unless the four-argument
     * constructor or setResolution assigns it. For example, new SDKScreenRecordConfig(p, true,
     * false) keeps -1, while adding RESOLUTION_1080P as the fourth argument stores 1.
     */
    private int resolution = -1;

    public SDKScreenRecordConfig() {
    }

    /**
     * Leaves resolution at -1 and both volumes at 0.
     */
    public SDKScreenRecordConfig(String path, boolean isRecordAudio,
                                 boolean isRecordMicrophone) {
        this.path = path;
        this.recordAudio = isRecordAudio;
        this.recordMicrophone = isRecordMicrophone;
    }

    /**
     * 构造录屏的配置信息
     * @param path   存放的文件路径
     * @param isRecordAudio  是否录制系统的音频
     * @param isRecordMicrophone  是否录制麦克风的音频
     * @param resolution 录制视频的分辨率
     */
    public SDKScreenRecordConfig(String path, boolean isRecordAudio,
                                 boolean isRecordMicrophone, int resolution) {
        // Stores the resolution as given, without checking it against the two constants.
        this.path = path;
        this.recordAudio = isRecordAudio;
        this.recordMicrophone = isRecordMicrophone;
        this.resolution = resolution;
    }

    public int getSystemVolume() {
        return systemVolume;
    }

    public void setSystemVolume(int systemVolume) {
        this.systemVolume = systemVolume;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public int getMicrophoneVolume() {
        return microphoneVolume;
    }

    public void setMicrophoneVolume(int microphoneVolume) {
        this.microphoneVolume = microphoneVolume;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isRecordAudio() {
        return recordAudio;
    }

    public void setRecordAudio(boolean recordAudio) {
        this.recordAudio = recordAudio;
    }

    public boolean isRecordMicrophone() {
        return recordMicrophone;
    }

    public void setRecordMicrophone(boolean recordMicrophone) {
        this.recordMicrophone = recordMicrophone;
    }

    /**
     * Labels resolution as mResolution and the two audio flags as isRecordAudio and
     * isRecordMicrophone, so the text keys differ from the field names.
     */
    @Override
    public String toString() {
        return "SDKScreenRecordConfig{" +
                "path='" + path + '\'' +
                ", isRecordAudio=" + recordAudio +
                ", isRecordMicrophone=" + recordMicrophone +
                ", systemVolume=" + systemVolume +
                ", microphoneVolume=" + microphoneVolume +
                ", mResolution=" + resolution +
                '}';
    }
}
