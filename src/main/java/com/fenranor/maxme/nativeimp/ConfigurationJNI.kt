/*
 * Implements MaxConfiguration directly with native methods, so every getter and setter crosses
 * into the native library with no Kotlin-side state or checks. This object does not reference
 * LoadLibrary. The native library must already be loaded, as ApiEngineJNI and DataChannelJNI do,
 * or any call fails with UnsatisfiedLinkError. Most members come in is/enable pairs for audio
 * processing, dumps, P2P and simulcast. The rest set resolutions, the dump strategy and external
 * file sources.
 */
package com.fenranor.maxme.nativeimp

import com.fenranor.maxme.model.MaxConfiguration

object ConfigurationJNI : MaxConfiguration {
    override external fun getDesiredCaptureResolution(): Int

    override external fun setDesiredCaptureResolution(res: Int)

    /**
     * Sets the capture and transfer resolutions in one call, whereas setDesiredCaptureResolution
     * sets only capture.
     */
    override external fun setDesiredResolution(captureResolution: Int, transferResolution: Int)

    override external fun isHighpassFilterEnabled(): Boolean

    override external fun enableHighpassFilter(enable: Boolean)

    override external fun isAecEnabled(): Boolean

    override external fun enableAec(enable: Boolean)

    override external fun isEchoEnabled(): Boolean

    override external fun enableEcho(enable: Boolean)

    override external fun isAgcEnabled(): Boolean

    override external fun enableAgc(enable: Boolean)

    override external fun isAnsEnabled(): Boolean

    override external fun enableAns(enable: Boolean)

    override external fun isAecSpeexEnabled(): Boolean

    override external fun enableAecSpeex(enable: Boolean)

    override external fun setLevelController(enable: Boolean)

    override external fun isLevelController(): Boolean

    override external fun isAudioFrontendDumpEnabled(): Boolean

    override external fun enableAudioFrontendDump(enable: Boolean)

    override external fun isAudioBackendDumpEnabled(): Boolean

    override external fun enableAudioBackendDump(enable: Boolean)

    /**
     * Path and maximum file size are passed together with the switch; the dump strategy is set by
     * a separate call.
     */
    override external fun enableVideoDump(enable: Boolean, videoDumpPath: String, maxDumpFileSize: Int)

    override external fun setVideoDumpStartegy(startegy: Int)

    /**
     * Nothing here reads the file, so the sample rate, bytes per sample and channel count given by
     * the caller are what describe the PCM data to native code.
     */
    override external fun setExternalPCMFileSource(
        fileName: String,
        sampleRate: Int,
        bytesPerSample: Int,
        channel: Int
    )

    override external fun setExternalContentFileSource(fileName: String, captureFps: Int)

    override external fun setExternalH264FileSource(
        layerId: Int,
        fileName: String,
        captureFps: Int
    )

    override external fun isP2PEnabled(): Boolean

    override external fun enableP2P(enable: Boolean)

    override external fun isVideoSimulcastEnabled(): Boolean

    override external fun enableVideoSimulcast(enable: Boolean)

    override external fun setHardwareDecoderThreshold(threshold: Long)

    override external fun isContentShareSimulcastEnabled(): Boolean

    override external fun enableContentShareSimulcast(enable: Boolean)

    override external fun isContentSharePriorityEnable(): Boolean

    override external fun enableContentSharePriority(enable: Boolean)

    override external fun isIntelligibilityEnhancerEnabled(): Boolean

    override external fun enableIntelligibilityEnhancer(enable: Boolean)
}
