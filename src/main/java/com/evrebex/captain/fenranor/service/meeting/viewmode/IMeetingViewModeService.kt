/*
 * Contract for a meeting view-mode service, whose one extra operation applies a layout string
 * directly.
 */
package com.evrebex.captain.fenranor.service.meeting.viewmode

import com.evrebex.captain.fenranor.service.IService

interface IMeetingViewModeService : IService {
    fun mockLayout(layout: String)
}
