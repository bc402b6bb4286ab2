/*
 * Pairs one media server address with its delay; defaults are an empty address and zero delay.
 */
package com.evrebex.captain.fenranor.model.media

import androidx.annotation.Keep

@Keep
data class MediaServerConnect(
    var address: String = "",
    // 延时，单位 ms
    var rtt: Float = 0f
)
