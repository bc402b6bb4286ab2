/*
 * Pairs a VideoItem with a type string; neither field may be null.
 */
package com.evrebex.captain.fenranor.model.app

import androidx.annotation.Keep
import com.evrebex.captain.fenranor.model.video.VideoItem

@Keep
data class CustomVideoItem(
    val videoItem: VideoItem,
    val type: String
)
