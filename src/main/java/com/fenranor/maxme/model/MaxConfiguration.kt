/*
 * Gathers engine switches behind one interface: audio processing, simulcast, P2P, audio and video
 * dumps, desired resolutions and file-based media inputs. Most enable or set methods have a
 * matching is… getter, but the dump path, decoder threshold, dump strategy and file sources can
 * only be set.
 */
package com.fenranor.maxme.model

interface MaxConfiguration {
    fun enableContentSharePriority(enable: Boolean)
    fun enableAecSpeex(enable: Boolean)
    fun enableContentShareSimulcast(enable: Boolean)
    fun enableVideoSimulcast(enable: Boolean)
    fun setLevelController(enable: Boolean)
    fun enableAec(enable: Boolean)
    fun enableAgc(enable: Boolean)
    fun enableAns(enable: Boolean)
    fun enableP2P(enable: Boolean)
    fun enableIntelligibilityEnhancer(enable: Boolean)
    fun enableHighpassFilter(enable: Boolean)
    fun enableEcho(enable: Boolean)
    fun enableAudioBackendDump(enable: Boolean)
    fun enableAudioFrontendDump(enable: Boolean)
    /**
     * Unlike the plain switches, the flag arrives together with the dump path and the size limit.
     */
    fun enableVideoDump(enable: Boolean, video_dump_path: String, max_dump_file_size: Int)
    fun setVideoDumpStartegy(startegy: Int)
    fun setHardwareDecoderThreshold(threshold: Long)
    fun setDesiredCaptureResolution(res: Int)
    /**
     * Takes the capture and transfer values separately. getDesiredCaptureResolution is the only
     * resolution getter here; none exists for the transfer value.
     */
    fun setDesiredResolution(captureResolution: Int, transferResolution: Int)
    fun getDesiredCaptureResolution(): Int
    fun isLevelController(): Boolean
    fun isContentSharePriorityEnable(): Boolean
    fun isContentShareSimulcastEnabled(): Boolean
    fun isVideoSimulcastEnabled(): Boolean
    fun isAecEnabled(): Boolean
    fun isAecSpeexEnabled(): Boolean
    fun isAgcEnabled(): Boolean
    fun isAnsEnabled(): Boolean
    fun isP2PEnabled(): Boolean
    fun isIntelligibilityEnhancerEnabled(): Boolean
    fun isHighpassFilterEnabled(): Boolean
    fun isEchoEnabled(): Boolean
    fun isAudioBackendDumpEnabled(): Boolean
    fun isAudioFrontendDumpEnabled(): Boolean

    /**
     * Of the three file-source setters only this one takes a layerId.
     */
    fun setExternalH264FileSource(layerId: Int, fileName: String, captureFps: Int)
    fun setExternalContentFileSource(fileName: String, captureFps: Int)
    /**
     * Raw PCM carries no header, so the sample rate, bytes per sample and channel count must be
     * given here to read the file.
     */
    fun setExternalPCMFileSource(fileName: String, samplerate: Int, bytesPerSample: Int, channel: Int)
}
