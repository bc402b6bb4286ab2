/*
 * Saved state for an audio window. It adds volume, current playback position and total duration to
 * the common window fields, each tagged with a SaveInfoMember alias and description.
 */
package com.jalnovo.window.api.persistent

import androidx.annotation.Keep
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember

@Keep
@SaveInfoContract(alias = "AudioDisplay", description = "音频")
class AudioDisplaySaveInfo : DisplayElementBaseSaveInfo() {
    @SaveInfoMember(alias = "Volume", description = "音量")
    var volumes: Double = 0.0

    @SaveInfoMember(alias = "Position", description = "当前进度")
    var position: Long = 0

    @SaveInfoMember(alias = "Duration", description = "总时长")
    var duration: Long = 0

}
