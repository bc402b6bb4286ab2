/*
 * Names the two media screens; MediaConfig.mediaPage starts at VIDEO.
 */
package com.evrebex.captain.fenranor.model.media.mediaconfig

import androidx.annotation.Keep

@Keep
enum class MediaPage {
    /**
     * 视频界面
     */
    VIDEO,

    /**
     * 音频界面
     */
    AUDIO
}
