/*
 * Turns a raw view setting into the engine's ViewSetting form, stores it on the engine, then
 * notifies a meeting observer.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.evrebex.captain.fenranor.utils.MaxUtil
import com.fenranor.maxme.model.MaxViewSetting

/**
 * 显示配置更新
 */
internal class MeetingEngineModeSettingUpdate(private val setting: MaxViewSetting, private val engine: MeetingEngine) : (IMeetingEngine.IMeetingObserver) -> Unit {
    override fun invoke(meetingObserver: IMeetingEngine.IMeetingObserver) {
        // Only viewState goes through MaxUtil conversion; the other fields are copied as is.
        val viewSetting = IMeetingEngine.ViewSetting(MaxUtil.convertMeetingState(setting.viewState), setting.enableWatermark, setting.endpointId, setting.userId, setting.nickName, setting.sessionId)
        // Stored before notifying, so the engine already holds the new setting when the observer
        // runs.
        engine.mInitViewSetting = viewSetting
        meetingObserver.onViewSettingUpdate(viewSetting)
    }
}
