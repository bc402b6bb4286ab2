/*
 * Stand-in for libMaxMEJNI's settings (com.fenranor.maxme.nativeimp.ConfigurationJNI), see
 * MaxMEStandIn: each setting is kept as it was set and read back; unset ones read false or 0.
 */
package com.fenranor.maxme.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.fenranor.maxme.nativeimp.ConfigurationJNI", isInAndroidSdk = false)
public class ShadowConfigurationJNI {

    private static boolean flag(String name) {
        return Boolean.TRUE.equals(MaxMEStandIn.configuration.get(name));
    }

    private static void set(String name, Object value) {
        MaxMEStandIn.configuration.put(name, value);
    }

    @Implementation
    protected boolean isHighpassFilterEnabled() {
        return flag("HighpassFilter");
    }

    @Implementation
    protected void enableHighpassFilter(boolean enable) {
        set("HighpassFilter", enable);
    }

    @Implementation
    protected boolean isAecEnabled() {
        return flag("Aec");
    }

    @Implementation
    protected void enableAec(boolean enable) {
        set("Aec", enable);
    }

    @Implementation
    protected boolean isEchoEnabled() {
        return flag("Echo");
    }

    @Implementation
    protected void enableEcho(boolean enable) {
        set("Echo", enable);
    }

    @Implementation
    protected boolean isAgcEnabled() {
        return flag("Agc");
    }

    @Implementation
    protected void enableAgc(boolean enable) {
        set("Agc", enable);
    }

    @Implementation
    protected boolean isAnsEnabled() {
        return flag("Ans");
    }

    @Implementation
    protected void enableAns(boolean enable) {
        set("Ans", enable);
    }

    @Implementation
    protected boolean isAecSpeexEnabled() {
        return flag("AecSpeex");
    }

    @Implementation
    protected void enableAecSpeex(boolean enable) {
        set("AecSpeex", enable);
    }

    @Implementation
    protected boolean isAudioFrontendDumpEnabled() {
        return flag("AudioFrontendDump");
    }

    @Implementation
    protected void enableAudioFrontendDump(boolean enable) {
        set("AudioFrontendDump", enable);
    }

    @Implementation
    protected boolean isAudioBackendDumpEnabled() {
        return flag("AudioBackendDump");
    }

    @Implementation
    protected void enableAudioBackendDump(boolean enable) {
        set("AudioBackendDump", enable);
    }

    @Implementation
    protected boolean isP2PEnabled() {
        return flag("P2P");
    }

    @Implementation
    protected void enableP2P(boolean enable) {
        set("P2P", enable);
    }

    @Implementation
    protected boolean isVideoSimulcastEnabled() {
        return flag("VideoSimulcast");
    }

    @Implementation
    protected void enableVideoSimulcast(boolean enable) {
        set("VideoSimulcast", enable);
    }

    @Implementation
    protected boolean isContentShareSimulcastEnabled() {
        return flag("ContentShareSimulcast");
    }

    @Implementation
    protected void enableContentShareSimulcast(boolean enable) {
        set("ContentShareSimulcast", enable);
    }

    @Implementation
    protected boolean isIntelligibilityEnhancerEnabled() {
        return flag("IntelligibilityEnhancer");
    }

    @Implementation
    protected void enableIntelligibilityEnhancer(boolean enable) {
        set("IntelligibilityEnhancer", enable);
    }

    @Implementation
    protected boolean isLevelController() {
        return flag("LevelController");
    }

    @Implementation
    protected void setLevelController(boolean enable) {
        set("LevelController", enable);
    }

    @Implementation
    protected boolean isContentSharePriorityEnable() {
        return flag("ContentSharePriority");
    }

    @Implementation
    protected void enableContentSharePriority(boolean enable) {
        set("ContentSharePriority", enable);
    }

    @Implementation
    protected int getDesiredCaptureResolution() {
        Object res = MaxMEStandIn.configuration.get("DesiredCaptureResolution");
        return res == null ? 0 : (Integer) res;
    }

    @Implementation
    protected void setDesiredCaptureResolution(int res) {
        set("DesiredCaptureResolution", res);
    }

    @Implementation
    protected void setDesiredResolution(int captureResolution, int transferResolution) {
        set("DesiredCaptureResolution", captureResolution);
        set("DesiredTransferResolution", transferResolution);
    }

    @Implementation
    protected void enableVideoDump(boolean enable, String videoDumpPath, int maxDumpFileSize) {
        set("VideoDump", enable);
        set("VideoDumpPath", videoDumpPath);
        set("VideoDumpMaxFileSize", maxDumpFileSize);
    }

    @Implementation
    protected void setVideoDumpStartegy(int startegy) {
        set("VideoDumpStrategy", startegy);
    }

    @Implementation
    protected void setExternalPCMFileSource(String fileName, int sampleRate, int bytesPerSample, int channel) {
        set("ExternalPCMFileSource", fileName);
    }

    @Implementation
    protected void setExternalContentFileSource(String fileName, int captureFps) {
        set("ExternalContentFileSource", fileName);
    }

    @Implementation
    protected void setExternalH264FileSource(int layerId, String fileName, int captureFps) {
        set("ExternalH264FileSource", fileName);
    }

    @Implementation
    protected void setHardwareDecoderThreshold(long threshold) {
        set("HardwareDecoderThreshold", threshold);
    }
}
