/*
 * Declares the media settings operations on top of IService: camera choice, audio-processing and
 * video toggles, and attaching or removing local preview views.
 */
package com.evrebex.captain.fenranor.service.user.mediasetting

import android.view.SurfaceView
import com.evrebex.captain.fenranor.service.IService

interface IMediaSettingService : IService {
    fun selectCamera(index: Int, callback: (Int) -> Unit)
    fun enableAudioAec(enable: Boolean)
    fun enableNoisySuppression(enable: Boolean)
    fun enableAudioAgc(enable: Boolean)
    fun enableHighPassFilter(enable: Boolean)
    fun enableIntelligibilityEnhancer(enable: Boolean)
    fun enableLevelControl(enable: Boolean)
    fun enableSelfActive(enable: Boolean)
    fun enableMirrorConfig(enable: Boolean)
    fun addLocalVideoPreview(surfaceView: SurfaceView)
    /**
     * viewId is the SurfaceView hashCode that MediaSettingService registers when adding a preview.
     */
    fun removeLocalVideoPreview(viewId: Int)
}
