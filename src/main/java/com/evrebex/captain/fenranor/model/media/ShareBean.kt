/*
 * Nullable share settings, all null by default; @Keep spares the class from shrinking and
 * renaming.
 */
package com.evrebex.captain.fenranor.model.media

import androidx.annotation.Keep

@Keep
data class ShareBean(
    var FPS: Int? = null,
    var bandwidth: Float? = null,
    var codec: String? = null,
    var mediaName: String? = null,
    var quality: String? = null,
    var remoteUUID: String? = null
)
