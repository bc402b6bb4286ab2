/*
 * Declares the service contract for switching the local microphone and camera on or off during a
 * meeting.
 */
package com.evrebex.captain.fenranor.service.meeting.mediaconfig

import com.evrebex.captain.fenranor.service.IService

interface IMediaConfigService : IService {

    /**
     * 切换本地音频开关状态
     * @param isFromMemberView true：来源于下方成员视图； false： 工具栏
     */
    fun toggleLocalAudioEnable(isFromMemberView: Boolean = false)

    /**
     * 切换本地视频开关状态
     */
    fun toggleLocalVideoEnable()
}
