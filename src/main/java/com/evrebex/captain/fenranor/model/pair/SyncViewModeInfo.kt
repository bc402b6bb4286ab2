/*
 * Holds the same two view mode lists as SyncMeetingSettingInfo but no page infos; both lists
 * default to empty.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

@Keep
data class SyncViewModeInfo(
    val screenViewModes: List<ScreenViewMode> = emptyList(),
    val supportViewModes: List<SupportViewMode> = emptyList()
)
