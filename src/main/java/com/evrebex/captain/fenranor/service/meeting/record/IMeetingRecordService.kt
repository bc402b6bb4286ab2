/*
 * Declares a single cloud recording toggle that takes start or stop as a flag.
 */
package com.evrebex.captain.fenranor.service.meeting.record

import com.evrebex.captain.fenranor.service.IService

interface IMeetingRecordService : IService {
    /**
     * 启动/停止云录制
     */
    fun toggleCloudRecordState(isStart: Boolean)
}
