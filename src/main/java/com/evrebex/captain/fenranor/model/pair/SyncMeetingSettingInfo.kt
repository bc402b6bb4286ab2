/*
 * Groups screen view modes, supported view modes and page control infos into one record; each list
 * defaults to empty when left out of the constructor.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

@Keep
data class SyncMeetingSettingInfo(
    val screenViewModes: List<ScreenViewMode> = emptyList(),
    val supportViewModes: List<SupportViewMode> = emptyList(),
    val pageInfos: List<PageControlInfo> = emptyList()
)
